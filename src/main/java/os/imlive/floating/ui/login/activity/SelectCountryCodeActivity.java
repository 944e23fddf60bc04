/*
 * Reads the country list once from the bundled JSON, shows it in a RecyclerView and returns the
 * tapped entry to the caller. initVariables fills mCountries, initViews builds the adapter and
 * click handler, and loadData hands mCountries to the adapter. The click handler indexes
 * mCountries with the adapter position, so both must hold the same order.
 */
package os.imlive.floating.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.CountryCodeInfo;
import os.imlive.floating.ui.base.BaseActivity;

/**
 * Lists the countries and regions with their dialling codes, grouped by the first letter of the
 * name's pinyin. The list is the app's bundled res/raw/country_code.json. A tap returns the entry
 * under the "country" extra with RESULT_OK.
 */
public class SelectCountryCodeActivity extends BaseActivity {

    @BindView(R.id.country_rv)
    public RecyclerView countryRv;

    public List<CountryCodeInfo> mCountries = new ArrayList<>();
    public BaseQuickAdapter<CountryCodeInfo, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_select_country_code;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // try-with-resources closes the reader on every path; any read or parse failure is only
        // printed, leaving the list empty rather than stopping the activity.
        try (Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.country_code), StandardCharsets.UTF_8)) {
            List<CountryCodeInfo> list = new Gson().fromJson(reader, new TypeToken<List<CountryCodeInfo>>() {
            }.getType());
            // Gson yields null for an empty JSON document, so null is skipped.
            if (list != null) {
                mCountries.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        mAdapter = new BaseQuickAdapter<CountryCodeInfo, BaseViewHolder>(R.layout.item_country_code) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CountryCodeInfo item) {
                // The letter heads the first entry of each letter group.
                int position = getItemPosition(item);
                // The letter shows when the row is first or the previous row has a different
                // getFirstName(); for rows A, A, B the letter appears on rows 0 and 2 only.
                boolean first = position <= 0
                        || !TextUtils.equals(getData().get(position - 1).getFirstName(), item.getFirstName());
                holder.setText(R.id.letter_tv, item.getFirstName());
                holder.setGone(R.id.letter_tv, !first);
                holder.setText(R.id.country_name_tv, item.getTotalName());
                holder.setText(R.id.country_code_tv, "+" + item.getCountryCode());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // CountryCodeInfo must be Parcelable or Serializable for putExtra to take it;
            // RESULT_OK with the entry, then finish(), hands control back to the caller.
            intent.putExtra("country", mCountries.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        countryRv.setLayoutManager(new LinearLayoutManager(this));
        countryRv.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        mAdapter.setList(mCountries);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        finish();
    }
}
