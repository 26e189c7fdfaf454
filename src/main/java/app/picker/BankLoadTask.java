/*
 * Builds the bank list from the asset bank.json. The file is read into one string and parsed as a
 * JSON array of objects with a label. Each label whose icon loads becomes a Bank in the shared
 * list. The adapter and refresh spinner are then updated on the UI thread, whether or not loading
 * worked.
 */
package app.picker;

import android.app.Activity;
import android.content.res.AssetManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.tortaza.mrpassword.adapters.BankListAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class BankLoadTask implements Runnable{
    public final Activity activity;
    public final List banks;
    public final BankListAdapter adapter;
    public final SwipeRefreshLayout refreshLayout;

    public BankLoadTask(Activity activity, List banks, BankListAdapter adapter, SwipeRefreshLayout refreshLayout){
        this.activity = activity;
        this.banks = banks;
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void run() {
        AssetManager assetManager = activity.getResources().getAssets();
        // 读取json文件
        String result = "[]";
        try{
            BufferedReader br = new BufferedReader(new InputStreamReader(assetManager.open("bank.json")));

            try {
                StringBuilder sb = new StringBuilder();
                for(String s = br.readLine(); s != null; s = br.readLine()){
                    // Lines are joined without separators, which JSON whitespace rules allow.
                    sb.append(s);
                }
                result = sb.toString();
            } catch (Throwable error) {
                try {
                    br.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }

                throw error;
            }

            br.close();
        }catch (IOException e){
            e.printStackTrace();
        }

        try {
            JSONArray jsonArray = new JSONArray(result);
            // A bad element throws JSONException and stops the loop, keeping the banks already
            // added.
            for(int i=0;i<jsonArray.length();i++){
                String label = jsonArray.getJSONObject(i).getString("label");
                Bank bank = new Bank(activity);
                boolean success =  bank.loadIcon(label);
                // Labels without a loadable icon are skipped; for labels A and B where only A's
                // png exists, one Bank is added.
                if(success){
                    banks.add(bank);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        });

    }
}
