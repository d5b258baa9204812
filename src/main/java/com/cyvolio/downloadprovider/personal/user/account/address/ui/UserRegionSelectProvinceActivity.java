/*
 * Drives the province step of region selection and the optional location lookup shown in its
 * header. onCreate asks for fine-location permission on API 23 and above and binds the provinces
 * from RegionRepository. onResume and a granted permission both call tryLocate, which requests
 * location updates only when network, login and permission are all present. Each fix is
 * reverse-geocoded on the thread pool, and showLocation fills the header from a province and a
 * city name. Paths that cannot locate call fallbackLogin, which keeps one fallback login callback
 * registered until markLoginDone sets loginDone.
 */
package com.cyvolio.downloadprovider.personal.user.account.address.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.commonview.TitleBarHolder;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.ad.common.util.PermissionUtils;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.StringResultCallback;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.personal.user.account.AccountReporter;
import com.cyvolio.downloadprovider.personal.user.account.address.adapter.RegionProvinceAdapter;
import com.cyvolio.downloadprovider.personal.user.account.address.province.Province;
import com.cyvolio.downloadprovider.personal.user.account.address.regiondata.RegionRepository;
import com.cyvolio.downloadprovider.util.asm.PrivateInfoHandler;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * First step of region selection: lists provinces and, when logged in with permission and network,
 * shows the current place from a location fix.
 */
public class UserRegionSelectProvinceActivity
  extends BaseActivity
  implements LocationListener
{
  /**
   * Static, so once granted it stays true for later instances in the same process, and onCreate
   * stops asking again.
   */
  private static boolean locationPermissionGranted;
  RegionProvinceAdapter adapter;
  String city;
  /**
   * Built in the constructor around ProvinceHandlerCallback; listener holds that same callback
   * object.
   */
  HandlerHelper.SafeHandler callbackWrapper;
  String currentProvince;
  private HandlerHelper.HandlerCallback listener;
  TextView locationText;
  private LocationManager locationManager;
  LoginHelper loginHelper;
  /**
   * Set by markLoginDone; once true, fallbackLogin does nothing.
   */
  boolean loginDone;
  StringResultCallback loginListener;
  /**
   * The fallback callback currently registered by this activity, kept so it can be removed before
   * a new one is added and again in onDestroy.
   */
  private ProvinceLoginFallback loginFallback;
  private List<Province> provinces;
  private RecyclerView recyclerView;
  
  public UserRegionSelectProvinceActivity()
  {
    LoginHelper localLoginHelper = LoginHelper.getInstance();
    this.loginHelper = localLoginHelper;
    this.loginDone = false;
    Object localObject = new ProvinceHandlerCallback(this);
    this.listener = ((HandlerHelper.HandlerCallback)localObject);
    localObject = new HandlerHelper.SafeHandler((HandlerHelper.HandlerCallback)localObject);
    this.callbackWrapper = ((HandlerHelper.SafeHandler)localObject);
  }
  
  /**
   * Location is requested only with network, a logged-in account and granted permission; every
   * other combination falls back to login instead.
   */
  private void tryLocate()
  {
    if (NetworkUtil.isNetworkAvailable())
    {
      if ((AccountLoginLauncher.checkLogin(getApplicationContext())) && (locationPermissionGranted))
      {
        requestLocation();
        return;
      }
      fallbackLogin();
      return;
    }
    fallbackLogin();
  }
  
  static void startCitySelect(UserRegionSelectProvinceActivity paramActivity, Province paramProvince)
  {
    UserRegionSelectCityActivity.start(paramActivity, paramProvince);
  }
  
  static void showLocation(UserRegionSelectProvinceActivity paramActivity, String paramProvince, String paramCity)
  {
    // Either name being null sends control to fallbackLogin instead of updating the header.
    if ((paramCity != null) && (paramProvince != null))
    {
      paramActivity.city = paramCity;
      new StringBuilder("locality = ").append(paramActivity.city);
      // Drop the trailing province / city suffix character before display
      if (paramProvince.contains("\u7701"))
      {
        // Removes the last character whenever the marker appears anywhere in the name, so a
        // three-character name becomes two characters. currentProvince is set only on this branch
        // and otherwise keeps its previous value.
        paramProvince = paramProvince.substring(0, paramProvince.length() - 1);
        paramActivity.currentProvince = paramProvince;
      }
      // The city gets the same last-character trim when it contains its own marker, joined to the
      // province with one space.
      String str = paramProvince + " " + (paramCity.contains("\u5e02") ? paramCity.substring(0, paramCity.length() - 1) : paramCity);
      Drawable localDrawable = ResourcesCompat.getDrawable(paramActivity.getResources(), R.drawable.user_location_success_icon, null);
      // Without the drawable the text is not set either, so the header keeps its previous content.
      if (localDrawable != null)
      {
        localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
        paramActivity.locationText.setCompoundDrawables(localDrawable, null, null, null);
        paramActivity.locationText.setText(str);
      }
      return;
    }
    paramActivity.fallbackLogin();
  }
  
  @SuppressLint({"MissingPermission"})
  private void requestLocation()
  {
    this.locationManager = ((LocationManager)getSystemService("location"));
    // A missing location service returns silently, without falling back to login.
    if (this.locationManager == null) {
      return;
    }
    // With neither a network nor a gps provider no fix is possible, so control falls back to
    // login.
    if ((this.locationManager.getProvider("network") == null) && (this.locationManager.getProvider("gps") == null))
    {
      fallbackLogin();
      return;
    }
    // Without either location permission this returns silently, and the fallback is not triggered.
    if ((!PermissionUtils.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION")) && (!PermissionUtils.hasPermission(this, "android.permission.ACCESS_COARSE_LOCATION"))) {
      return;
    }
    // Asks for network-provider updates (gps when no network provider exists) at least 1000 ms
    // and 10 m apart; updates stop only in onDestroy.
    String provider = (this.locationManager.getProvider("network") != null) ? "network" : "gps";
    PrivateInfoHandler.requestLocationUpdates(this.locationManager, provider, 1000L, 10.0F, this);
  }
  
  static void registerLoginListener(UserRegionSelectProvinceActivity paramActivity)
  {
    paramActivity.loginListener = new ProvinceLoginListener(paramActivity);
    paramActivity.loginHelper.addLoginCallback(paramActivity.loginListener);
  }
  
  static boolean markLoginDone(UserRegionSelectProvinceActivity paramActivity)
  {
    paramActivity.loginDone = true;
    return true;
  }
  
  public void onBackPressed()
  {
    super.onBackPressed();
    AccountReporter.report("cancel");
  }
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    int i = Build.VERSION.SDK_INT;
    // On API 23 and above, when no earlier grant is recorded, it asks for fine location with
    // request code 1337, answered in onRequestPermissionsResult. Otherwise the flag is set
    // directly and the login fallback is registered at once, before the layout exists.
    if ((i >= 23) && (!locationPermissionGranted))
    {
      String[] arrayOfString = new String[1];
      arrayOfString[0] = "android.permission.ACCESS_FINE_LOCATION";
      ActivityCompat.requestPermissions(this, arrayOfString, 1337);
    }
    else
    {
      locationPermissionGranted = true;
      fallbackLogin();
    }
    if (NetworkUtil.isNetworkAvailable()) {
      AccountLoginLauncher.checkLogin(getApplicationContext());
    }
    this.provinces = RegionRepository.getInstance().getProvinces();
    setContentView(R.layout.activity_user_region_select);
    TitleBarHolder localTitleBarHolder = new TitleBarHolder(this);
    localTitleBarHolder.titleText.setText(getResources().getString(R.string.user_account_item_name_address));
    localTitleBarHolder.rightText1.setVisibility(0);
    List<Province> localList = this.provinces;
    // When the repository returns null, no list, header or locationText is created, and
    // recyclerView stays null, so the touch listener below is skipped.
    if (localList != null)
    {
      this.recyclerView = ((RecyclerView)findViewById(R.id.rcv_user_account_address));
      LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(this);
      this.recyclerView.setLayoutManager(localLinearLayoutManager);
      this.adapter = new RegionProvinceAdapter(getApplicationContext(), localList);
      this.recyclerView.setAdapter(this.adapter);
      View localView = LayoutInflater.from(this).inflate(R.layout.user_item_region_header, null);
      this.locationText = ((TextView)localView.findViewById(R.id.tv_user_location));
      this.adapter.setHeaderView(localView);
    }
    RecyclerView localRecyclerView = this.recyclerView;
    if (localRecyclerView != null)
    {
      localRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(localRecyclerView, new ProvinceItemClickListener(this)));
    }
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    // Releases RegionRepository's data when this first step is destroyed.
    RegionRepository.release();
    this.loginHelper.removeLoginCallback(this.loginListener);
    if (this.loginFallback != null) {
      LoginHelper.getInstance().removeLoginCallback(this.loginFallback);
    }
    if (this.locationManager != null) {
      // Stops the updates started in requestLocation; locationManager is set only once
      // requestLocation has run.
      this.locationManager.removeUpdates(this);
    }
  }
  
  public void onLocationChanged(Location paramLocation)
  {
    double d1 = paramLocation.getLatitude();
    double d2 = paramLocation.getLongitude();
    // Geocoder lookups can block on I/O, so the reverse geocode runs on the thread pool rather
    // than in this callback.
    ReverseGeocodeTask localReverseGeocodeTask = new ReverseGeocodeTask(this, d1, d2);
    ThreadPools.execute(localReverseGeocodeTask);
  }
  
  public void onProviderDisabled(String paramString)
  {
    // With the provider disabled no further fixes arrive, so the login fallback takes over.
    fallbackLogin();
  }
  
  public void onProviderEnabled(String paramString) {}
  
  public void onRequestPermissionsResult(int paramInt, @NonNull String[] paramArrayOfString, @NonNull int[] paramArrayOfInt)
  {
    // Only the request sent from onCreate is handled. A result of 0 is PERMISSION_GRANTED, and an
    // empty result array counts as a denial.
    if (paramInt == 1337) {
      if ((paramArrayOfInt.length > 0) && (paramArrayOfInt[0] == 0))
      {
        locationPermissionGranted = true;
        tryLocate();
      }
      else
      {
        fallbackLogin();
      }
    }
  }
  
  public void onResume()
  {
    super.onResume();
    // Runs on every resume, so returning to the screen retries locating or refreshes the fallback
    // callback.
    tryLocate();
  }
  
  public void onStart()
  {
    super.onStart();
  }
  
  public void onStatusChanged(String paramString, int paramInt, Bundle paramBundle) {}
  
  /**
   * Asks the platform geocoder for at most one address in the default locale. On an IOException it
   * registers the login fallback and returns null, so callers must handle null as well as an empty
   * list.
   */
  final List<Address> reverseGeocode(double paramDouble1, double paramDouble2)
  {
    Geocoder localGeocoder = new Geocoder(this, Locale.getDefault());
    List<Address> localList;
    try
    {
      localList = localGeocoder.getFromLocation(paramDouble1, paramDouble2, 1);
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      fallbackLogin();
      localList = null;
    }
    return localList;
  }
  
  final void fallbackLogin()
  {
    // Skips once login is done; otherwise every call replaces the previous fallback callback on
    // the login helper with a new one.
    if (this.loginDone) {
      return;
    }
    if (this.loginFallback != null) {
      LoginHelper.getInstance().removeLoginCallback(this.loginFallback);
    }
    ProvinceLoginFallback localProvinceLoginFallback = new ProvinceLoginFallback(this);
    this.loginFallback = localProvinceLoginFallback;
    LoginHelper.getInstance().addLoginCallback(localProvinceLoginFallback);
  }
}
