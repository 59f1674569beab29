/*
 * Lets the user type a whole number that is either a person count or a total price. The
 * "price_or_num" extra chooses which, as "number" or "price". onCreate reads the extra and sets
 * the matching title and hint. The done action parses the text, stores it on the model from
 * CameraFlags, and returns it with RESULT_OK under the same key as an int. The home action
 * just closes the screen, and every finish hides the soft keyboard.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.CameraFlags;

public class InputNumActivity extends BaseActivity {

    @Bind(R.id.et_num)
    EditText etNum;

    String priceOrNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_num);
        ButterKnife.bind(InputNumActivity.this);
        initialize();
        refreshNewsFeeds();
    }

    private void initialize() {
        // Only "number" and "price" change the title, hint and saved field; any other value leaves
        // them untouched.
        priceOrNum = getIntent().getStringExtra("price_or_num");
    }

    private void refreshNewsFeeds() {
        etNum.setFocusable(true);
        switch (priceOrNum) {
            case "number":
                etNum.setHint(getString(R.string.input_person_num));
                setTitle(getString(R.string.choose_num));
                break;
            case "price":
                setTitle(getString(R.string.input_price));
                etNum.setHint(getString(R.string.input_total_price));
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_inupt_num, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                submit();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Returns true for every item, so even unrecognised ids count as handled.
        return true;
    }

    private void submit() {
        // An empty field shows a toast and keeps the screen open with no result set.
        if (etNum.getText().toString().isEmpty()) {
            ToastUtils.showToast(InputNumActivity.this, getString(R.string.input_can_not_null));
        } else {
            // Parses the text as a base-10 int; for example, "12" becomes 12 and is used for both
            // the model and the result.
            int priceOrNumVar = Integer.valueOf(etNum.getText().toString());
            saveValue(priceOrNumVar);
            Intent i = new Intent();
            // The reply uses the key the request used, but carries an int instead of a string.
            i.putExtra("price_or_num", priceOrNumVar);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    /**
     * Writes into the model object that CameraFlags returns. "number" sets people_count and
     * "price" sets price.
     */
    private void saveValue(Integer priceOrNumVar) {
        switch (priceOrNum) {
            case "number":
                CameraFlags.getUploadShareModel().setPeople_count(priceOrNumVar);
                break;
            case "price":
                CameraFlags.getUploadShareModel().setPrice(priceOrNumVar);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard from etNum's window so it does not remain over the screen shown next.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etNum.getWindowToken(), 0);
    }
}
