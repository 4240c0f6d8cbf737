/*
 * Activity with a content field and an optional contact field. Send validates the content, builds
 * a mail intent through buildMailIntent and hands it to whichever app handles it. Back just closes
 * the screen.
 */
package com.talvidor.finance.users.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talvidor.finance.R;

/**
 * Help and feedback page opened from the drawer: the user writes a message (and optionally a way
 * to reach them) and it is handed to the device's mail app, addressed to the support address.
 */
public class UsFeedBackActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText mContentInput;
    private EditText mContactInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_feedback);
        mContentInput = (EditText) findViewById(R.id.feedback_content);
        mContactInput = (EditText) findViewById(R.id.feedback_contact);
        findViewById(R.id.feedback_back).setOnClickListener(this);
        findViewById(R.id.feedback_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.feedback_back) {
            finish();
        } else if (view.getId() == R.id.feedback_send) {
            send();
        }
    }

    private void send() {
        String content = mContentInput.getText().toString().trim();
        // Content is trimmed first, so input of only spaces counts as empty and shows the error
        // instead of sending.
        if (TextUtils.isEmpty(content)) {
            mContentInput.setError(getString(R.string.feedback_content_empty));
            return;
        }
        Intent intent = buildMailIntent(getString(R.string.feedback_email_address),
                getString(R.string.feedback_subject), content, mContactInput.getText().toString().trim());
        try {
            // finish runs only once an app has accepted the intent. When none exists, the toast
            // shows and the typed text stays.
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.feedback_no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }

    static Intent buildMailIntent(String address, String subject, String content, String contact) {
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mail addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A non-empty contact goes after a blank line, so content "Hi" with contact "555" gives
        // "Hi\n\n555". An empty contact leaves the content alone.
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(contact) ? content : content + "\n\n" + contact);
        return intent;
    }
}
