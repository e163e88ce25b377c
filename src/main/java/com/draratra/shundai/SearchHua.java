/*
 * Collects a short line of text and returns it to the caller under the "shaohua" extra with result
 * code 125 when the keyboard's Next action is pressed. Text longer than 15 characters is refused
 * with a toast. The back button closes the screen without setting a result.
 */
package com.draratra.shundai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.draratra.view.ClearEdit;

public class SearchHua extends Activity {
    private ImageButton back;
    private ClearEdit edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shaohua);
        this.edit = (ClearEdit) findViewById(R.id.search_cet);
        this.back = (ImageButton) findViewById(R.id.ib_fanhui);
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHua.this.finish();
            }
        });
        this.edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Next action submits. Other actions do nothing.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // The length counts UTF-16 chars. A 15-char entry is accepted, while a 16-char
                    // entry shows the toast and keeps the screen open so the user can shorten it.
                    if (v.getText().toString().length() > 15) {
                        Toast.makeText(SearchHua.this, "内容不能超过15个字", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("shaohua", v.getText().toString());
                        // The result has to be set before finish so that the caller receives it.
                        SearchHua.this.setResult(125, intent);
                        SearchHua.this.finish();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of Next still runs.
                return false;
            }
        });
    }
}
