/*
 * Shows a title-less dialog whose body text comes from a string resource and is turned into HTML,
 * with the policy link made tappable and a close area that dismisses the dialog. onCreate builds
 * all of it, and toHtmlTags does the last brace-to-angle-bracket step.
 */
package com.renriza.customads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renriza.customads.AppResources;

/**
 *
 *   PrivacyPolicies dialog
 *
 */

public class PrivacyPolicyDialog extends Dialog {
	
	private Context context;
	
	private RelativeLayout closeLayout;
	private TextView bodyView;
	
    public PrivacyPolicyDialog(Context context) {
        super(context);
        this.context = context;
    }
 
  	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        setContentView(AppResources.layout.dialog_custom_ads_policies);
        
        closeLayout = (RelativeLayout) findViewById(AppResources.id.custom_ads_privacy_policies_close_relative_layout);
        bodyView = (TextView) findViewById(AppResources.id.custom_ads_policies_body_text_view);
        // Without LinkMovementMethod, the anchor from Html.fromHtml is displayed but tapping it
        // does nothing.
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        
        // The link placeholders are swapped before toHtmlTags runs, or "{link}" would become a
        // bare "<link>" tag. For example, "See {b}terms{/b} {link}here{/link}" ends as "See
        // <b>terms</b> <a href=\"URL\">here</a>".
        String body = context.getString(AppResources.string.custom_ads_policies_body);
        body = body
        		.replace("{link}", "<a href=\""+context.getString(AppResources.string.custom_ads_policies_link)+"\">")
        		.replace("{/link}", "</a>");
        bodyView.setText(Html.fromHtml(toHtmlTags(body)));
        
        closeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    }
  	
  	/**
  	 * Turns every remaining brace into an angle bracket, so resource text can write HTML tags as
  	 * {b}...{/b}.
  	 */
  	private String toHtmlTags (String str) {
  		str = str.replace("{", "<");
  		str = str.replace("}", ">");
  		return str;
  	}

}
