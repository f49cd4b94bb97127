/*
 * Main menu screen: it shows a banner ad and has three buttons that each open a map screen. A map
 * screen opens directly when Wi-Fi is enabled; otherwise a dialog offers to switch Wi-Fi on and
 * then opens that same screen. The target class is passed into Dialog_wifi_status, so one dialog
 * serves every route. Wifi_manager is set in onCreate and read by the map handlers and by start,
 * so they rely on onCreate having run. Other entries open store listings or a full-screen about
 * dialog.
 */
package com.prirotix.map_navigator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Graphical_Interface extends Activity {
	/**
	 * Each field holds the most recently built dialog; building another replaces the reference.
	 */
	Dialog Wifi_dialog,About_dlg;
	ImageView Wifi_on,Cancel_dialog;
	WifiManager Wifi_manager;
	ImageButton find_dist_time,otherapps,find_weather,find_latlng;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gui);
		
		// The banner is created in code, sized as a standard banner and added to RelativeLayout1
		// before its request is loaded.
		adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	    
	    RelativeLayout layout = findViewById(R.id.RelativeLayout1);
	    layout.addView(adView);
	 // Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
	    adView.loadAd(adRequest);
		
		// getSystemService returns Object, so the cast to WifiManager is required.
		Wifi_manager = (WifiManager) this.getBaseContext().getSystemService(Context.WIFI_SERVICE);
		find_dist_time = findViewById(R.id.button_find_dist);
		find_weather = findViewById(R.id.button_find_weather);
		otherapps = findViewById(R.id.button_other);
		find_latlng = findViewById(R.id.button_find_latlng);
		
		find_dist_time.setOnClickListener(new Button.OnClickListener() 
		{

			@Override
			public void onClick(View v) {
				// With Wi-Fi on, Maps opens at once; otherwise the dialog gets Maps.class so that
				// confirming opens the same screen.
				if(Wifi_manager.isWifiEnabled())
				{
				Intent start =new Intent(Graphical_Interface.this,Maps.class );
				startActivity(start);
				}
				else
				{
					Dialog_wifi_status(Maps.class);	
				}
			}
		});
		
		// Same Wi-Fi gate as the distance button, but it targets Maps_latlong.
		find_latlng.setOnClickListener(new Button.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				if(Wifi_manager.isWifiEnabled())
				{
				Intent start =new Intent(Graphical_Interface.this,Maps_latlong.class );
				startActivity(start);
				}
				else
				{
					Dialog_wifi_status(Maps_latlong.class);	
				}
			}
		});
		
		// Same Wi-Fi gate, targeting Maps_weather.
		find_weather.setOnClickListener(new Button.OnClickListener() 
		{

			@Override
			public void onClick(View v) {
				if(Wifi_manager.isWifiEnabled())
				{
				Intent start =new Intent(Graphical_Interface.this,Maps_weather.class );
				startActivity(start);
				}
				else
				{
					Dialog_wifi_status(Maps_weather.class);	
				}
			}
		});
		
		
		otherapps.setOnClickListener(new Button.OnClickListener() 
		{

			@Override
			public void onClick(View v) {
				// ACTION_VIEW hands the web page to whichever app handles it; no Wi-Fi check is
				// made here.
				Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=sampledev&hl=en");  
			     Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
			     startActivity(intent);  
			}
		});
	}

	/**
	 * Returning true lets the inflated menu be displayed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ui, menu);
		return true;
	}
	
	/**
	 * The (View) signature matches what an android:onClick binding in a layout requires.
	 */
	public void about(View view)
	{
		About_dlg();
	}
	
	public void More_Apps(View view)
	{
		// With no app registered for the market scheme, startActivity throws
		// ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=sampledev")));
	}
	
	/**
	 * Repeats the distance button's behaviour for callers that bind through a View.
	 */
	public void start(View view)
	{
		if(Wifi_manager.isWifiEnabled())
		{
		Intent start =new Intent(Graphical_Interface.this,Maps.class );
		startActivity(start);
		}
		else
		{
			Dialog_wifi_status(Maps.class);	
		}
	}
	
	/**
	 * screen is final so that the anonymous click listener can capture it.
	 */
	private void Dialog_wifi_status(final Class<?> screen)
	{
		// A new dialog is built on every call; the click handlers dismiss whatever Wifi_dialog
		// holds when clicked.
		Wifi_dialog =new Dialog(this);
		Wifi_dialog.setTitle("Turn Wifi Status ON/OFF");
		Wifi_dialog.setContentView(R.layout.dialog_wifi);
		Wifi_dialog.show();

		Wifi_on =Wifi_dialog.findViewById(R.id.btn_wiefieOn);
		Cancel_dialog =Wifi_dialog.findViewById(R.id.btn_cancel1);
		// Confirming turns Wi-Fi on and then starts the screen whose button opened this dialog.
		Wifi_on.setOnClickListener(new ImageView.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The target screen starts right after the request, without waiting for Wi-Fi to
				// finish coming up.
				Wifi_manager.setWifiEnabled(true);
				Intent start =new Intent(Graphical_Interface.this,screen );
				startActivity(start);
				Wifi_dialog.dismiss();	
			}
		});
		
		Cancel_dialog.setOnClickListener(new ImageView.OnClickListener() {

			@Override
			public void onClick(View v) {
			   Wifi_dialog.dismiss();
			}
		});
	}
	
	public void About_dlg()
	{
		About_dlg =new Dialog(this);
		// The title feature must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		About_dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		About_dlg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		About_dlg.setContentView(R.layout.about_amfha);
		About_dlg.show();
	}
	
}
