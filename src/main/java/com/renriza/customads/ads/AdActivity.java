/*
 * Hosts one fragment full screen. A caller stores the fragment with setFragment and then starts
 * this activity. Its onCreate drops the title bar, sets the layout, wires the info area to the
 * privacy policy dialog, and adds the stored fragment on a fresh start.
 */
package com.renriza.customads.ads;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.renriza.customads.AppResources;
import com.renriza.customads.dialog.PrivacyPolicyDialog;

public class AdActivity extends FragmentActivity
{

    /**
     * Static, so every instance shares it and only the latest setFragment call counts; it must be
     * set before onCreate runs on a fresh start.
     */
    private static Fragment currentFragment;
    private RelativeLayout infoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // This runs after requestWindowFeature, which Android requires to be called before any
        // content is added.
        setContentView(AppResources.layout.activity_custom_ads_ad);

    	infoLayout = (RelativeLayout) findViewById(AppResources.id.ads_info_relative_layout);
    	final AdActivity activity = this;
    	infoLayout.setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View view) 
			{
				new PrivacyPolicyDialog(activity).show();
			}
		});
    	
        // On a restore the fragment manager brings the fragment back itself.
        if (savedInstanceState == null)
        {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            // put fragment into activity
            fragmentTransaction.add(AppResources.id.customAdsAdActivityFragmentContainer, currentFragment);
            fragmentTransaction.commit();
        }
    }

    public static void setFragment(Fragment fragment)
    {
        currentFragment = fragment;
    }
}
