/*
 * Fetches a JSON document over HTTPS from a configured link and shows its entries in a vertical
 * list; each entry has a name, a thumbnail and image URLs. Tapping an entry starts
 * ImageListActivity with that entry's images and name. onCreate initialises the ad SDK, then
 * either shows the failure view when there is no network, or records ad consent and calls
 * loadData. loadData binds an empty list and starts GetProfileList, which reads the body in the
 * background and then parses it and rebinds on the UI thread. Read and parse failures switch to
 * the failure view, whose button recreates the activity so the whole sequence runs again.
 */
package com.teldetra.asianangelwallpaper.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.asianangelwallpaper.Adapters.IdolListAdapter;
import com.teldetra.asianangelwallpaper.Common.Constant;
import com.teldetra.asianangelwallpaper.Common.Utilities;
import com.teldetra.asianangelwallpaper.Interfaces.OnIdolClickListenter;
import com.teldetra.asianangelwallpaper.Models.IdolListModel;
import com.teldetra.asianangelwallpaper.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    RecyclerView mList_Profile;
    RelativeLayout mLayoutNetworkFail;
    Button reconnectBtn;
    private ArrayList<IdolListModel> mIdolList = new ArrayList<>();
    private IdolListAdapter profileListAdapter = null;
    private ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialised before the network check, so this runs even when the device is
        // offline.
        StartAppSDK.init(this, Constant.ADS_ID, true);

        setContentView(R.layout.activity_main);
        mList_Profile = findViewById(R.id.mList_cosplayerlist);
        mLayoutNetworkFail = findViewById(R.id.layout_not_connect);
        reconnectBtn = findViewById(R.id.btn_reconnect);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);

        // Connectivity is checked only here; a later retry goes through recreate, which runs
        // onCreate again.
        if(!Utilities.isNetworkConnect(this))
        {
            SetNetworkFailed();
        }else {
            setAds();

            mLayoutNetworkFail.setVisibility(View.GONE);
            mList_Profile.setVisibility(View.VISIBLE);

            loadData();
        }
    }

    /**
     * Called from onCreate before the dialog is ever shown, and from onPostExecute,
     * getIdolListInfo and the task's runnable after a failure; all of these run on the UI thread.
     */
    public void SetNetworkFailed()
    {
        pDialog.dismiss();
        mLayoutNetworkFail.setVisibility(View.VISIBLE);
        mList_Profile.setVisibility(View.GONE);

        reconnectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // recreate rebuilds the activity, so the network check and the fetch start over
                // from scratch.
                recreate();
            }
        });
    }

    private void setAds() {
        StartAppSDK.setUserConsent (this,
                "pas",
                System.currentTimeMillis(),
                true);
    }

    private void loadData() {
        // Binds an empty adapter before any data arrives, then shows the dialog until the fetch ends.
        initList(mIdolList);
        pDialog.show();
        // The execute call returns at once. doInBackground runs off the UI thread, and its return
        // value reaches onPostExecute on the UI thread.
        new GetProfileList().execute(Constant.IDOL_LINK);
    }

    /**
     * Called once with the empty list from loadData and again with the parsed list from
     * onPostExecute; each call makes a new layout manager and a new adapter.
     */
    private void initList(ArrayList<IdolListModel> list) {
        mList_Profile.setLayoutManager(new LinearLayoutManager(this));
        profileListAdapter = new IdolListAdapter(this, list, new OnIdolClickListenter() {
            @Override
            public void onItemClick(IdolListModel model) {
                Intent intent = new Intent(MainActivity.this, ImageListActivity.class);
                // These keys are the ones ImageListActivity reads in its onCreate.
                intent.putExtra("IMAGE_LIST", model.getImageList());
                intent.putExtra("IDOL_NAME", model.getIdolName());

                startActivity(intent);
            }
        });
        mList_Profile.setAdapter(profileListAdapter);
        // The dialog is dismissed once a list, empty or not, is bound.
        if (pDialog != null) {
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }

    /**
     * The first parameter is the URL and progress is not published. The result is the response
     * body without tabs, or null when reading failed.
     */
    private class GetProfileList extends AsyncTask<String, String, String> {

        // Views may only be touched on the UI thread
        private final Runnable showNetworkFailed = new Runnable() {
            @Override
            public void run() {
                SetNetworkFailed();
            }
        };

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            StringBuilder jsonData = new StringBuilder();
            HttpsURLConnection urlConnection = null;
            try {
                URL url = new URL(strings[0]);
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.connect();

                // Bytes are decoded with the platform default charset, because no charset is given
                // to the reader.
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String line;
                // readLine drops line endings and nothing is added between lines. The tab removal
                // then strips every tab, even inside string values: "{\n\t\"a\":1\n}" becomes
                // {"a":1}.
                while ((line = br.readLine()) != null) {
                    jsonData.append(line);
                }

                br.close();
                return jsonData.toString().replace("\t", "");
            } catch (MalformedURLException e) {
                // The view change is posted to the UI thread, and the method falls through to
                // return null.
                runOnUiThread(showNetworkFailed);
            } catch (IOException e) {
                runOnUiThread(showNetworkFailed);
            } finally {
                // Runs after a successful return as well as after a failure, so the connection is
                // released either way.
                if (urlConnection != null) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e) {
                        runOnUiThread(showNetworkFailed);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String jsonString) {
            super.onPostExecute(jsonString);
            try {
                // Null means the fetch failed and the failure view was already requested, so the
                // current list stays bound. An empty body fails to parse and shows it too.
                if (jsonString != null) {
                    JSONObject json = new JSONObject(jsonString);
                    mIdolList = getIdolListInfo(json);

                    initList(mIdolList);
                }
            } catch (JSONException e) {
                SetNetworkFailed();
            }
        }
    }

    /**
     * Builds one model per element of the top-level array. A key missing from an entry leaves that
     * field unset, and a missing top-level key gives an empty list. A JSONException part way
     * through shows the failure view and returns only the entries parsed before it.
     */
    private ArrayList<IdolListModel> getIdolListInfo(JSONObject json) throws JSONException {
        JSONArray jsonArray;
        ArrayList<IdolListModel> idolList = new ArrayList<IdolListModel>();
        if (json != null && json.has(Constant.IDOL_LIST)) {
            try {
                jsonArray = json.getJSONArray(Constant.IDOL_LIST);
                for (int i = 0; i < jsonArray.length(); i++) {
                    IdolListModel idolListModel = new IdolListModel();
                    JSONObject idolObj = jsonArray.getJSONObject(i);
                    if (idolObj.has(Constant.IDOL_NAME))
                        idolListModel.setIdolName(idolObj.getString(Constant.IDOL_NAME));

                    if (idolObj.has(Constant.THUMBNAIL))
                        idolListModel.setIdolThumbnail(idolObj.getString(Constant.THUMBNAIL));

                    if (idolObj.has(Constant.IDOL_URLS)) {
                        JSONArray albumJson = idolObj.getJSONArray(Constant.IDOL_URLS);
                        ArrayList<String> albumArray = new ArrayList<>();
                        for (int j = 0; j < albumJson.length(); j++) {
                            // getString turns a non-string element into its text form rather than
                            // failing.
                            albumArray.add(albumJson.getString(j));
                        }
                        idolListModel.setImageList(albumArray);
                    }
                    idolList.add(idolListModel);
                }
            } catch (JSONException e) {
                SetNetworkFailed();
            }
        }
        return idolList;
    }
}
