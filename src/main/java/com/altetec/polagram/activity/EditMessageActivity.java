/*
 * Edits a message passed in through the MESSAGE extra and returns it under the "message" key with
 * RESULT_OK, where an empty message comes back as null. A counter shows the current length against
 * the shipment_message_length limit and refreshes on every text change through the ExtEditText
 * listener.
 */
package com.altetec.polagram.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ExtEditText;

@Deprecated
public class EditMessageActivity extends BaseActivity implements ExtEditText.OnTextChangeListener {

    public static final String PARAM_MESSAGE = "MESSAGE";

    private TextView messageLeftView;
    private ExtEditText messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_message);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String message = getIntent().getStringExtra(PARAM_MESSAGE);
        // An empty extra is treated like a missing one, so both reach setText as null.
        if (message != null && message.length() == 0) {
            message = null;
        }

        messageLeftView = (TextView) findViewById(R.id.edit_message_left);
        messageText = (ExtEditText) findViewById(R.id.edit_message_text);
        messageText.setText(message);
        messageText.setOnTextChangeListener(this);

        // Called once by hand so the counter shows before the user types anything.
        onEditTextChange(messageText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_message, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_edit_message_save) {
            onSaveButtonClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onSaveButtonClick(View view) {
        Intent i = new Intent();
        // An empty field is returned as null rather than an empty string, matching how an empty
        // extra is read in onCreate.
        i.putExtra("message", messageText.getText().length() != 0 ? messageText.getText().toString() : null);
        // When this activity runs inside a parent activity, the result must be set on the parent
        // to reach the caller.
        if (getParent() == null) {
            setResult(Activity.RESULT_OK, i);
        } else {
            getParent().setResult(Activity.RESULT_OK, i);
        }
        finish();
    }

    @Override
    public void onEditTextChange(EditText editText) {
        // The limit is read from resources on each change: 12 typed characters give the arguments
        // 12 and that limit.
        messageLeftView.setText(getString(R.string.edit_message_limit, editText.getText().length(), getResources().getInteger(R.integer.shipment_message_length)));
    }
}
