/*
 * Main screen after login. A bottom navigation bar switches a pager of three fragments: Live, Book
 * and Me. initData shows the banner, builds the pager and fires seven independent async requests
 * that carry the token from LocalCache. Each successful reply is written back to LocalCache, and
 * failures are silently dropped. initData then asks for the runtime permissions. The menu item
 * switch and MainPagerAdapter must agree on positions 0 to 2.
 */
package com.teltavel.libu.ui;

import android.Manifest;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.teltavel.libu.R;
import com.teltavel.libu.api.AppFlavor;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.Config;
import com.teltavel.libu.model.LiveExpensesType;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.Type;
import com.teltavel.libu.model.Upgrade;
import com.teltavel.libu.model.User;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.ui.base.BaseFragment;
import com.teltavel.libu.ui.fragment.BookFragment;
import com.teltavel.libu.ui.fragment.LiveFragment;
import com.teltavel.libu.ui.fragment.MeFragment;
import com.teltavel.libu.ui.view.NoSlidingViewPaper;
import com.teltavel.libu.util.BannerHelper;

import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Requested together at the end of initData; the shown listener does not act on which ones
     * were granted.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.viewPager)
    NoSlidingViewPaper viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    private boolean initialized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.main;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void initListeners() {
        navigation.setOnNavigationItemSelectedListener(navigationListener);
    }

    @Override
    protected void initData() {
        BannerHelper.showBanner(this, adLayout);
        // With 3 pages, a limit of 3 keeps both non-visible pages alive, so switching tabs never
        // destroys and recreates a fragment.
        viewPager.setOffscreenPageLimit(3);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // Each request is enqueued without waiting for the others, so they complete in any order;
        // every callback writes only its own LocalCache entry.
        loadAppConfig();
        checkUpgrade();
        uploadPushToken();
        loadUserInfo();
        loadExpensesTypes();
        loadLiveIncomeTypes();
        loadLiveExpensesTypes();

        Dexter.withActivity(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the request lets the system permission dialog still appear
                        // when a rationale would be expected, instead of stalling the check.
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void checkUpgrade() {
        // Removes every dot from the package name to form the app key: "com.teltavel.libu" becomes
        // "comteltavellibu".
        String app = "com.teltavel.libu".replaceAll("\\.", "");
        ServiceHub.getInstance().getVersionApi().getVersion(app).enqueue(new Callback<Model<Upgrade>>() {
            @Override
            public void onResponse(Call<Model<Upgrade>> call, Response<Model<Upgrade>> response) {
                Model<Upgrade> upgrade = response.body();
                // The upgrade dialog needs a successful model with a non-null result; any other
                // reply, or a failure, shows nothing.
                if (upgrade != null && upgrade.success() && upgrade.result != null) {
                    // The literal 25 here is the same value sent as the version string in
                    // loadAppConfig.
                    if (upgrade.result.versionCode > 25) {// 待升级的版本号大于当前版本号
                        // The builder takes the download URL and update text from the server
                        // result and opens CustomVersionDialogActivity for the download.
                        VersionParams.Builder uiData = new VersionParams.Builder()
                                .ag(true)
                                .setDownloadUrl(upgrade.result.apkUrl)
                                .setTitle("检测到新版本")
                                .setUpdateMsg(upgrade.result.upgradePoint)
                                .setCustomDownloadActivityClass(CustomVersionDialogActivity.class)
                                .ah(true)
                                .aj(true)
                                .ai(false);
                        AllenChecker.startVersionCheck(MainActivity.this, uiData.build());
                    }
                }
            }

            @Override
            public void onFailure(Call<Model<Upgrade>> call, Throwable t) {
            }
        });
    }

    private void loadAppConfig() {
        String app = "com.teltavel.libu".replaceAll("\\.", "");
        // Sends the token, the dot-free app key, the version as the string "25" and the flavor's
        // channel; a successful Config replaces the cached one.
        ServiceHub.getInstance().getConfigApi().getConfig(LocalCache.getToken(), app,
                String.valueOf(25),
                AppFlavor.getChannel()).enqueue(new Callback<Model<Config>>() {

            @Override
            public void onResponse(Call<Model<Config>> call, Response<Model<Config>> response) {
                Model<Config> configModel = response.body();
                if (configModel != null && configModel.success()) {
                    LocalCache.saveConfig(configModel.result);
                }
            }

            @Override
            public void onFailure(Call<Model<Config>> call, Throwable t) {
            }
        });
    }

    private void loadUserInfo() {
        ServiceHub.getInstance().getUserApi().getCurrentUser(LocalCache.getToken()).enqueue(new Callback<Model<User>>() {
            @Override
            public void onResponse(Call<Model<User>> call, Response<Model<User>> response) {
                Model<User> userModel = response.body();
                if (userModel != null && userModel.success()) {
                    LocalCache.saveUser(userModel.result);
                }
            }

            @Override
            public void onFailure(Call<Model<User>> call, Throwable t) {
            }
        });
    }

    private void uploadPushToken() {
        // The push-token upload is fire-and-forget: both callbacks are empty, so its outcome is
        // never checked.
        ServiceHub.getInstance().getUserApi().uploadPushToken(LocalCache.getToken()).enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {

            }

            @Override
            public void onFailure(Call<Model> call, Throwable t) {

            }
        });
    }

    private void loadExpensesTypes() {
        ServiceHub.getInstance().getExpenseTypeApi().getExpenseTypes(LocalCache.getToken()).enqueue(new Callback<Model<List<Type>>>() {
            @Override
            public void onResponse(Call<Model<List<Type>>> call, Response<Model<List<Type>>> response) {
                Model<List<Type>> listModel = response.body();
                if (listModel != null && listModel.success()) {
                    LocalCache.saveExpensesTypes(listModel.result);
                }
            }

            @Override
            public void onFailure(Call<Model<List<Type>>> call, Throwable t) {
            }
        });
    }

    private void loadLiveExpensesTypes() {
        ServiceHub.getInstance().getLiveExpenseTypeApi().getLiveExpenseTypes(LocalCache.getToken()).enqueue(new Callback<Model<List<LiveExpensesType>>>() {
            @Override
            public void onResponse(Call<Model<List<LiveExpensesType>>> call, Response<Model<List<LiveExpensesType>>> response) {
                Model<List<LiveExpensesType>> listModel = response.body();
                if (listModel != null && listModel.success()) {
                    LocalCache.saveLiveExpensesTypes(listModel.result);
                }
            }

            @Override
            public void onFailure(Call<Model<List<LiveExpensesType>>> call, Throwable t) {
            }
        });
    }

    private void loadLiveIncomeTypes() {
        ServiceHub.getInstance().getLiveIncomeTypeApi().getLiveIncomeTypes(LocalCache.getToken()).enqueue(new Callback<Model<List<Type>>>() {
            @Override
            public void onResponse(Call<Model<List<Type>>> call, Response<Model<List<Type>>> response) {
                Model<List<Type>> listModel = response.body();
                if (listModel != null && listModel.success()) {
                    LocalCache.saveLiveIncomeTypes(listModel.result);
                }
            }

            @Override
            public void onFailure(Call<Model<List<Type>>> call, Throwable t) {
            }
        });
    }

    /**
     * Maps each menu item to a pager page; these indices must match the cases in
     * MainPagerAdapter.getItem.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    setTitle(R.string.app_name);
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.navigation_dashboard:
                    setTitle(R.string.app_name);
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.navigation_notifications:
                    // The Me tab shows an empty title, while the other two show the app name.
                    setTitle("");
                    viewPager.setCurrentItem(2);
                    break;
                default:
                    // Returning false for an unknown item tells BottomNavigationView not to mark
                    // it selected.
                    handled = false;
                    break;
            }
            return handled;
        }

    };

    /**
     * FragmentStatePagerAdapter calls getItem only when a page needs a new fragment, so each call
     * builds a new instance; a position outside 0 to 2 would return null.
     */
    private class MainPagerAdapter extends FragmentStatePagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new LiveFragment();
                    break;
                case 1:
                    fragment = new BookFragment();
                    break;
                case 2:
                    fragment = new MeFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem and the number of navigation items.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page title is empty, since the page is chosen only through the bottom bar.
            return "";
        }
    }

}
