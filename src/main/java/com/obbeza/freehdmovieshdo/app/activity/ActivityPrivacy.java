/*
 * Fetches the app's privacy policy and shows it in a WebView. onCreate binds the views and starts
 * a PolicyLoader only when a network is available. PolicyLoader shows the progress bar while it
 * downloads JSON on a background thread. It then reads the "app_privacy_policy" field from the
 * "GTEMPAT" array, wraps it in a styled HTML page and loads that page into the WebView. An empty
 * response or a parse failure shows a "No Data" toast instead.
 */
package com.obbeza.freehdmovieshdo.app.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.database.ApiUrls;

import common.net.NetworkUtil;

import com.obbeza.freehdmovieshdo.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPrivacy extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public String policyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setTitle("Privacy Police");
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = (WebView) this.findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Without a network no request is made and no message is shown, so the screen stays as the
        // layout defines it.
        if (NetworkUtil.isNetworkAvailable(this)) {
            new PolicyLoader().execute(ApiUrls.APP_DETAILS_URL);
        }

    }

    // Async Task load privacy policy
    @SuppressLint("StaticFieldLeak")
    public class PolicyLoader extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The WebView stays hidden until the response arrives, so the user sees only the
            // spinner.
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... params) {
            // This runs off the main thread; a null or empty result is handled in onPostExecute.
            return NetworkUtil.getJson(params[0]);
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            if (response != null && response.length() != 0) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray categoryArray = json.getJSONArray("GTEMPAT");

                    // Each element overwrites policyText, so when the array holds several entries
                    // the last one is displayed.
                    for (int j = 0; j < categoryArray.length(); j++) {
                        JSONObject jsonObject = categoryArray.getJSONObject(j);
                        policyText = jsonObject.getString("app_privacy_policy");

                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityPrivacy.this, "No Data", Toast.LENGTH_LONG).show();
                    // Returning here leaves the WebView visible but with nothing loaded into it.
                    return;
                }
                // The policy text is inserted between this header and the footer as raw HTML. Any
                // markup it contains is rendered, shown in white justified text on a near-black
                // background.
                String header = "<html><head>"
                        + "<style type=\"text/css\">"
                        + "@font-face {"
                        + "font-family: MyFont;"
                        + "src: url(\"file:///font/proximanova_bold_webfont.ttf\")"
                        + "}"
                        + "body{"
                        + "font-family: MyFont;"
                        + "color: #fff;"
                        + "text-align:justify"
                        + "}"
                        + "</style></head>"
                        + "<body bgcolor=\"#050505\">";
                String footer = "</body>"
                        + "</html>";

                String mText = header + policyText + footer;

                // The base URL is null and the content is declared as UTF-8 HTML, so non-ASCII
                // policy text renders correctly.
                webView.loadDataWithBaseURL(null, mText, "text/html;charset=UTF-8", "utf-8", null);

            } else {
                Toast.makeText(ActivityPrivacy.this, "No Data", Toast.LENGTH_LONG).show();
            }

        }

    }

    //----------------------------
    // Override Function
    //----------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar's Up arrow behaves like the system back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
