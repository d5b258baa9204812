/*
 * Second step of region selection: shows the cities of one province. start packs the chosen
 * province's code and name into an Intent. onCreate reads them back, fetches the cities for that
 * code from RegionRepository, and binds them behind a header row to a list whose taps go to
 * CityItemClickListener. registerLoginListener and openAccountInfo are static helpers for code
 * outside the class, and the login callback that the first one adds is removed in onDestroy.
 */
package com.cyvolio.downloadprovider.personal.user.account.address.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.common.commonview.TitleBarHolder;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.StringResultCallback;
import com.cyvolio.downloadprovider.personal.user.account.AccountReporter;
import com.cyvolio.downloadprovider.personal.user.account.address.adapter.RegionCityAdapter;
import com.cyvolio.downloadprovider.personal.user.account.address.province.Province;
import com.cyvolio.downloadprovider.personal.user.account.address.regiondata.RegionRepository;
import com.cyvolio.downloadprovider.personal.user.account.ui.UserAccountInfoActivity;

import java.util.List;

public class UserRegionSelectCityActivity
  extends BaseActivity
{
  RegionCityAdapter adapter;
  private List<Province> cities;
  LoginHelper loginHelper = LoginHelper.getInstance();
  StringResultCallback loginListener;
  /**
   * -1 when the Intent carries no code, as when the activity is not launched through start.
   */
  int provinceCode;
  private String province;
  private RecyclerView recyclerView;
  
  public static void start(Context paramContext, Province paramProvince)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("provinceCode", paramProvince.provinceCode);
    localIntent.putExtra("province", paramProvince.provinceName);
    localIntent.setClass(paramContext, UserRegionSelectCityActivity.class);
    paramContext.startActivity(localIntent);
  }
  
  /**
   * Keeps the callback in loginListener so that onDestroy can remove this same instance from
   * LoginHelper.
   */
  static void registerLoginListener(UserRegionSelectCityActivity paramActivity)
  {
    paramActivity.loginListener = new CityLoginListener(paramActivity);
    paramActivity.loginHelper.addLoginCallback(paramActivity.loginListener);
  }
  
  static void openAccountInfo(UserRegionSelectCityActivity paramActivity)
  {
    // Finishes this screen before opening account info, so going back from there does not return
    // to the city list.
    paramActivity.finish();
    Intent localIntent = new XLIntent();
    localIntent.setClass(paramActivity, UserAccountInfoActivity.class);
    paramActivity.startActivity(localIntent);
  }
  
  public void onBackPressed()
  {
    super.onBackPressed();
    // Reported after the default back handling, so leaving by the back key is logged as a cancel.
    AccountReporter.report("cancel");
  }
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Intent localIntent = getIntent();
    this.provinceCode = localIntent.getIntExtra("provinceCode", -1);
    this.province = localIntent.getStringExtra("province");
    // With the default code of -1, the lookup is made for -1 just the same; the result is passed
    // straight to the adapter.
    this.cities = RegionRepository.getInstance().getCities(this.provinceCode);
    setContentView(R.layout.activity_user_region_select);
    TitleBarHolder localTitleBarHolder = new TitleBarHolder(this);
    localTitleBarHolder.titleText.setText(getResources().getString(R.string.user_account_item_name_address));
    // 0 is View.VISIBLE, so the right-hand title-bar text is shown.
    localTitleBarHolder.rightText1.setVisibility(0);
    List<Province> localList = this.cities;
    this.recyclerView = ((RecyclerView)findViewById(R.id.rcv_user_account_address));
    LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(this);
    this.recyclerView.setLayoutManager(localLinearLayoutManager);
    this.adapter = new RegionCityAdapter(getApplicationContext(), localList);
    this.recyclerView.setAdapter(this.adapter);
    View localView = LayoutInflater.from(this).inflate(R.layout.user_item_region_all, null);
    this.adapter.setHeaderView(localView);
    RecyclerView localRecyclerView = this.recyclerView;
    // Taps on a row reach CityItemClickListener with that row's adapter position.
    localRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(localRecyclerView, new CityItemClickListener(this)));
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    // Removes the callback added by registerLoginListener; if that helper never ran, loginListener
    // is still null here.
    this.loginHelper.removeLoginCallback(this.loginListener);
  }
}
