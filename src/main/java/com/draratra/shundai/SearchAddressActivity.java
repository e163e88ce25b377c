/*
 * Lets the user pick a start address by typing. Each edit to the search field hands the current
 * text, the city from the launching intent and the list's adapter to InputPoiTask. Tapping a row
 * returns that row's title and coordinates to the caller and closes the screen. onCreate reads the
 * intent and binds the views before wiring listeners, because the listeners rely on those fields
 * being set.
 */
package com.draratra.shundai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.draratra.view.ClearEdit;

public class SearchAddressActivity extends Activity implements TextWatcher, AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "SearchAddressActivity";
    private ImageButton back;
    /**
     * Read from the "City" extra of the launching intent. It is null when the caller omits that
     * extra, and it is passed on unchanged with every search.
     */
    private String city;
    private ClearEdit edit;
    private ListView listView;
    private RecomandAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView, which throws if it comes after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_start);
        // Both calls must run before the listener lines below, which dereference back, edit and
        // listView.
        getIntentData();
        initView();
        this.back.setOnClickListener(this);
        this.edit.addTextChangedListener(this);
        this.mAdapter = new RecomandAdapter(this);
        this.listView.setAdapter(this.mAdapter);
        this.listView.setOnItemClickListener(this);
    }

    private void initView() {
        this.edit = (ClearEdit) findViewById(R.id.search_cet);
        this.listView = (ListView) findViewById(R.id.jianyi_lv);
        this.back = (ImageButton) findViewById(R.id.ib_fanhui);
    }

    private void getIntentData() {
        this.city = getIntent().getStringExtra("City");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This fires on every edit, including a deletion that leaves the field empty. That means
        // each keystroke starts a search with the full current text rather than only the changed
        // part.
        InputPoiTask.getInstance(getApplicationContext(), this.mAdapter).searchPoi(s.toString(), this.city);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.i(TAG, "title=" + this.mAdapter.getItem(position).title);
        String addr = this.mAdapter.getItem(position).title;
        // Coordinates go back as strings made by String.valueOf, so the caller has to read these
        // extras with getStringExtra and parse them itself.
        String lat = String.valueOf(this.mAdapter.getItem(position).latitude);
        String lon = String.valueOf(this.mAdapter.getItem(position).longitude);
        Intent intent = new Intent();
        intent.putExtra("neirong", addr);
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lon);
        // Result code 122 marks this as the start-address result. setResult must come before
        // finish, or the caller does not receive the data.
        setResult(122, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.back.getId()) {
            finish();
        }
    }
}
