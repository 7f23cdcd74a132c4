package com.valvarex.multi.sport;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Lists categories from AppConfig.categoriesUrl. A tap is handled by CategoryClickListener, which
 * reads categories and selectedCategory directly.
 */
public class CategoryFragment extends Fragment {
    ProgressBar progressBar;
    DialogHelper dialogHelper = new DialogHelper();
    ListView listView;
    List<CategoryItem> categories;
    CategoryAdapter adapter;
    CategoryItem selectedCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.category_fragment_list, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        listView = (ListView) rootView.findViewById(R.id.lsv_latest);
        listView.setSelector(R.drawable.list_selector);

        categories = new ArrayList<CategoryItem>();

        StartupChecks.showAdBlockWarningIfNotBlocked(getActivity());
        StartupChecks.checkAdsConfigured(getActivity());

        new Preferences(getActivity().getApplicationContext());

        // onResume also starts a load, so on first display two requests can run.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new CategoryListTask().execute(AppConfig.categoriesUrl);
        }


        listView.setOnItemClickListener(new CategoryClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads every time the fragment returns to the foreground. The list is cleared in
        // onPostExecute, so the latest result replaces earlier ones.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new CategoryListTask().execute(AppConfig.categoriesUrl);
        }
    }

    public void bindAdapter() {
        adapter = new CategoryAdapter(getActivity(), R.layout.list_row, categories);
        listView.setAdapter(adapter);
    }


    public void showToast(String msg) {
        Toasty.info(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    private class CategoryListTask extends AsyncTask<String, Void, String> {
        // the retry on the fallback address, which is not retried again
        boolean retry;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {

            String content = NetworkUtils.fetchContent(params[0]);
            return content;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!isAdded()) {
                return;
            }
            progressBar.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            // Clearing first keeps overlapping loads from doubling the rows. On an empty answer
            // the list stays empty while the fallback is tried.
            categories.clear();
            if (result != null && result.length() != 0) {


                try {
                    // A JSONException keeps the categories parsed before it, and they are still
                    // bound.
                    JSONObject jOb = new JSONObject(result);
                    JSONArray jAry = jOb.getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");
                    for (int i = 0; i < jAry.length(); i++) {
                        JSONObject jOb1 = jAry.getJSONObject(i);
                        CategoryItem category = new CategoryItem();
                        category.setCategoryName(jOb1.getString("category_name"));
                        category.setCid(jOb1.getInt("cid"));
                        category.setCategoryImage(jOb1.getString("category_image"));
                        category.setCategoryHasAds(jOb1.getString("category_hasads"));
                        category.setCategoryTimer(jOb1.getString("category_timer"));
                        categories.add(category);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                bindAdapter();


            } else {
                // An empty answer is retried once on the fallback address while online
                if (!retry && NetworkUtils.isNetworkAvailable(getActivity())){
                    CategoryListTask task = new CategoryListTask();
                    task.retry = true;
                    task.execute(AppConfig.categoriesUrlFallback);
                } else {
                    showToast(getString(R.string.conn_msg3));
                    dialogHelper.showAlertDialog(getActivity(), getString(R.string.conn_msg4),getString(R.string.conn_msg2), false);
                }
            }

        }
    }
}
