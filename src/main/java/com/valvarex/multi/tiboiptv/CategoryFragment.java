package com.valvarex.multi.tiboiptv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.config.AppConfig;
import core.data.model.item.CategoryItem;
import core.storage.prefs.Preferences;

import com.app.kanale24.StartupChecks;
import com.kanale24tv_v4.R;
import com.util.DialogHelper;
import com.util.NetworkUtils;

import es.dmoral.toasty.Toasty;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists categories from categoriesUrl as a grid or a list, picked by the "design_choose"
 * preference.
 */
public class CategoryFragment extends Fragment {
    final String designChoiceKey = "design_choose";
    DialogHelper dialogHelper = new DialogHelper();

    ProgressBar progressBar;
    GridView gridView;
    ListView listView;
    List<CategoryItem> categories;
    CategoryAdapter adapter;
    CategoryItem selectedCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // INFLATE THIS LAYOUT
        View rootView = inflater.inflate(R.layout.category_fragment, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        // The file and the key are both "design_choose". "gridView" or "listView" picks the view,
        // and any other value shows neither.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("design_choose", Context.MODE_PRIVATE);
        gridView = (GridView) rootView.findViewById(R.id.lsv_latest_grid);
        listView = (ListView) rootView.findViewById(R.id.lsv_latest);
        gridView.setSelector(R.drawable.list_selector);
        listView.setSelector(R.drawable.list_selector);
        // INITIALISE AN EMPTY LIST
        categories = new ArrayList<CategoryItem>();
        StartupChecks.showAdBlockWarningIfNotBlocked(getActivity());
        StartupChecks.checkAdsConfigured(getActivity());
        Preferences preferences = new Preferences(getActivity().getApplicationContext());
        // Loads here and again in onResume, so a first show can start two tasks. Each clears and
        // refills the list on the main thread, so the last one to finish wins.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // EXECUTE ASYNC TASK TO GET THE CATEGORIES
            new CategoryListTask().execute(AppConfig.categoriesUrl);
        }
        // SET THE CLICK LISTENERS OF BOTH VIEWS, SO THE ONE updateAdapter SHOWS AFTER A DESIGN CHANGE HAS ITS OWN
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new CategoryListTask().execute(AppConfig.categoriesUrl);
        }

    }

    /**
     * Makes a fresh adapter on each load, with the row layout that matches the design, and shows
     * only that view.
     */
    public void updateAdapter() {
        // CREATE AN OBJECT TO PASS OUR ADAPTER THE DATA NEEDED
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("design_choose", Context.MODE_PRIVATE);
        // CHOOSE FOR GRID OR LIST VIEW
        if (sharedPreferences.getString("design_choose", "").equals("gridView")) {
            adapter = new CategoryAdapter(getActivity(), R.layout.list_row_new, categories);
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            if (sharedPreferences.getString("design_choose", "").equals("listView")) {
                adapter = new CategoryAdapter(getActivity(), R.layout.list_row_viewlist, categories);
                listView.setAdapter(adapter);
                listView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
        }
    }
    public void showToast(String s) {
        Toasty.info(getActivity(), s, Toast.LENGTH_LONG).show();
    }

    private class CategoryListTask extends AsyncTask<String, Void, String> {
        // the retry on the backup address, which is not retried again
        boolean retry;
        /**
         * Read when the task object is made, so getContext() must be non-null then, which means
         * the fragment must be attached.
         */
        SharedPreferences preferences = getContext().getSharedPreferences("design_choose", Context.MODE_PRIVATE);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            if (preferences.getString("design_choose", "").equals("gridView")) {
                gridView.setVisibility(View.GONE);
            } else {
                if (preferences.getString("design_choose", "").equals("listView")) {
                    listView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            String url = params[0];
            // WE USE OUR NETWORK UTILS METHOD TO CALL A REQUEST AND RETURN A RESULT TO US
            result = NetworkUtils.fetch(url);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (!isAdded()) {
                return;
            }
            progressBar.setVisibility(View.INVISIBLE);
            if (preferences.getString("design_choose", "").equals("gridView")) {
                gridView.setVisibility(View.VISIBLE);
            } else {
                if (preferences.getString("design_choose", "").equals("listView")) {
                    listView.setVisibility(View.VISIBLE);
                }
            }
            // IF NULL IS RETURNED OR EMPTY STRING RETURNED RETRY OR SHOW A NO INTERNET CONNECTIVITY ERROR
            categories.clear();
            if (s == null || s.length() == 0) {
                // RETRY WITH THE BACKUP URL IF CONNECTED, ELSE SHOW A TOAST MSG
                if (!retry && NetworkUtils.isNetworkAvailable(getActivity())) {
                    // The retry URL carries no query. It is tried once; if it is empty too, the
                    // message below is shown.
                    CategoryListTask task = new CategoryListTask();
                    task.retry = true;
                    task.execute(AppConfig.categoriesRetryUrl);
                } else {
                    showToast(getString(R.string.conn_msg3));
                    // SHOW DIALOG NO CONNECTIVITY
                    dialogHelper.showDialog(getActivity(), getString(R.string.conn_msg4), getString(R.string.conn_msg2), false);
                }
            } else {
                // CONVERT THE JSON STRING TO AN ARRAY
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String str = "kanale24_te_qifsha_ropt_nqs_i_vjedh";
                    // GET THE ARRAY USING THE JSON KEY
                    JSONArray jsonArray = jsonObject.getJSONArray(str);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonData = jsonArray.getJSONObject(i);
                        CategoryItem category = new CategoryItem();
                        // Every field is required. A missing key throws and ends the loop, keeping
                        // the categories read so far.
                        category.setCategoryName(jsonData.getString("category_name"));
                        category.setCid(jsonData.getInt("cid"));
                        category.setCategoryImage(jsonData.getString("category_image"));
                        category.setCategoryHasAds(jsonData.getString("category_hasads"));
                        category.setCategoryTimer(jsonData.getString("category_timer"));
                        category.setAppActive(jsonData.getString("app_active"));
                        category.setAppTitle(jsonData.getString("app_title"));
                        category.setAppMessage(jsonData.getString("app_message"));
                        category.setAppPackage(jsonData.getString("app_package"));
                        category.setAppLink(jsonData.getString("app_link"));
                        categories.add(category);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called even after a parse error, showing whatever was parsed.
                updateAdapter();
            }
        }

    }
}
