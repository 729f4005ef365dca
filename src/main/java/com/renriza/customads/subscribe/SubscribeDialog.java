/*
 * Shows a non-cancelable dialog that asks the user to subscribe with an e-mail address, prefilled
 * from a device account. Choosing yes with a non-empty address sends the subscribe request and
 * closes the dialog at once; a toast reports the outcome later. Choosing no just closes it. Both
 * choices set the stored flag that makes show() do nothing from then on.
 */
package com.renriza.customads.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renriza.customads.AdError;
import com.renriza.customads.AppResources;

public class SubscribeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText emailField;
    private Button yesButton;
    private Button noButton;

    private SubscribePrefs prefs;

    public SubscribeDialog(Context context) {
        super(context);

        this.context = context;

        prefs = new SubscribePrefs(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.layout.dialog_custom_ads_subscribe);
        // The back key and outside taps cannot dismiss the dialog, so the only way out is one of
        // the two buttons, and each of them marks it as answered.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        emailField = (EditText) findViewById(AppResources.id.dialog_custom_ads_subscribe_email_edit_text);
        yesButton = (Button) findViewById(AppResources.id.dialog_custom_ads_subscribe_yes_button);
        noButton = (Button) findViewById(AppResources.id.dialog_custom_ads_subscribe_no_button);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        // Prefill with an e-mail address taken from the device accounts, if any
        String email = SubscribePrefs.getAccountEmail(context);
        // getAccountEmail may return null, which leaves the field empty.
        emailField.setText(email);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.id.dialog_custom_ads_subscribe_yes_button) {
            // With an empty field the tap is ignored and the dialog stays open.
            if (emailField.getText().length() >= 1) {
                SubscribeRequest.subscribe(emailField.getText().toString(), new SubscribeCallback() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(context, context.getString(AppResources.string.custom_ads_subscribe_successfully_subscribe), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(AdError error) {
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

                // Runs right after the request is queued, without waiting for its result, so even
                // a failed subscription hides the dialog for good. The toasts later use the stored
                // context after dismissal.
                prefs.setDontShowAgain();
                close();
            }
        } else if (view.getId() == AppResources.id.dialog_custom_ads_subscribe_no_button) {
            prefs.setDontShowAgain();
            close();
        }
    }

    @Override
    public void show() {
        // The flag is checked on every call, so once the user has answered, show does nothing.
        if (prefs.shouldShow()) {
            super.show();
        }
    }

    private void close() {
        super.dismiss();
    }
}
