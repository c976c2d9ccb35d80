/*
 * Main screen with three tabs, home, more and myself, each a fragment in one container. A radio
 * group switches them by hiding the current fragment and then showing or adding the target. The
 * tag of the visible fragment lives in currentFragmentTag. It is saved with the instance state and
 * used after recreation to find the fragments the manager restored and re-hide them. One intent
 * extra makes the activity finish at once, and another carries an intent started only on first
 * creation. Pressing back twice within two seconds moves the task to the background.
 */
package com.ixrinor.shop.ui.partner.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sylalor.app.common.util.AppContext;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.user.MoreFragment;
import com.ixrinor.shop.ui.partner.ui.user.MyselfFragment;

import timber.log.Timber;

public class HomeActivity extends BaseActivity {
    //用于保存当前Fragment的tag,切换时用到
    private static final String SAVED_TAG_CURRENT_FRAG = "app:saved:current_fragment";

    private static final String EXTRA_QUIT = "quit";
    private static final String EXTRA_SUB_INTENT = "sub_intent";
    private static final String EXTRA_OPEN_USER_CENTER = "open_user_center";

    /**
     * NEW_TASK with CLEAR_TASK removes the existing task's activities, so this screen becomes the
     * task's root.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private RadioButton rbHome;
    private RadioButton rbMore;
    private RadioButton rbMySelf;
    private String currentFragmentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_home);
        // Returns before fragments or listeners are set up, so a quit request builds nothing else.
        if (isActionQuit()) {
            finish();
            return;
        }
        Intent subIntent = getIntent().getParcelableExtra(EXTRA_SUB_INTENT);
        // Only on first creation, so recreating the activity does not start the sub intent again.
        if (savedInstanceState == null) {
            if (subIntent != null) {
                startActivity(subIntent);
            }
        }
        //初始化Fragment
        initFragments(savedInstanceState);

        rbHome = (RadioButton) findViewById(R.id.rb_home);
        rbMore = (RadioButton) findViewById(R.id.rb_more);
        rbMySelf = (RadioButton) findViewById(R.id.rb_my_self);
        setRadioBtnDrawableTop(this,rbHome,R.drawable.pt_btn_selector_home);
        setRadioBtnDrawableTop(this,rbMore,R.drawable.pt_btn_selector_more);
        setRadioBtnDrawableTop(this,rbMySelf,R.drawable.pt_btn_selector_my_self);
        //设置默认选中
        if (savedInstanceState == null) {
            rbHome.setChecked(true);
        }

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_tab);
        // Each branch finds the fragment shown now by currentFragmentTag and hands it over with
        // the target fragment and its tag.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == rbHome.getId()) {
                //切换当前首页栏
                switchContentFragment(getSupportFragmentManager()
                                .findFragmentByTag(currentFragmentTag),
                        homeFragment, TAG_FRAG_HOME);
            } else if (checkedId == rbMore.getId()) {
                //切换更多界面
                switchContentFragment(getSupportFragmentManager()
                                .findFragmentByTag(currentFragmentTag),
                        moreFragment, TAG_FRAG_MORE);
            } else if (checkedId == rbMySelf.getId()) {
                //切换我的界面
                switchContentFragment(getSupportFragmentManager().findFragmentByTag(currentFragmentTag),
                        myselfFragment, TAG_FRAG_MYSELF);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that isActionQuit reads the extra from this new intent
        // rather than from the one that launched the activity.
        setIntent(intent);
        if (isActionQuit()) {
            finish();
        }
    }

    private boolean isActionQuit() {
        return getIntent().getBooleanExtra(EXTRA_QUIT, false);
    }


    private final static int TIME_DIFFERENCE = 2000;
    /**
     * 用于判断第一次按退出键后的时间
     */
    long firstClick;

    @Override
    public void onBackPressed() {
        long secondClick = System.currentTimeMillis();
        // firstClick starts at 0, so the first press always shows the toast. For example, a press
        // at 10000 ms stores 10000, and a press at 11500 ms gives a difference of 1500, which is
        // within 2000 and sends the task back. A press at 12500 ms instead gives 2500 and shows
        // the toast again.
        if (secondClick - firstClick > TIME_DIFFERENCE) {
            Toast.makeText(this, "再按一次返回键退出【群发短信助手】app", Toast.LENGTH_SHORT).show();
            firstClick = secondClick;
        } else {
            // Moves the whole task behind other apps without finishing this activity.
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initFragments know which tab was visible, so it can hide the restored fragments
        // that are not current.
        outState.putString(SAVED_TAG_CURRENT_FRAG, currentFragmentTag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isActionQuit()) {

        }
    }


    private MoreFragment moreFragment;
    private HomeFragment homeFragment;
    private MyselfFragment myselfFragment;
    private final static String TAG_FRAG_HOME = "app:fragment:home";
    private final static String TAG_FRAG_MORE = "app:fragment:more";
    private final static String TAG_FRAG_MYSELF = "app:fragment:myself";
    private final static String TAG_FRAG_ORDER = "app:fragment:order";
    private final static String TAG_FRAG_INFORMATION = "app:fragment:information";

    private int fragmentContainerId() {
        return R.id.fragment_container;
    }

    /**
     * On a fresh start only the home fragment is added, and the other two are created but added on
     * their first switch. On restore, each fragment the manager brought back is reused and hidden
     * unless its tag is current. A fragment that is not found is created anew without being added.
     */
    private void initFragments(Bundle savedInstanceState) {
        FragmentManager fragMgr = getSupportFragmentManager();
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            myselfFragment = new MyselfFragment();
            moreFragment = new MoreFragment();
            currentFragmentTag = TAG_FRAG_HOME;
            fragMgr.beginTransaction().add(fragmentContainerId(), homeFragment, TAG_FRAG_HOME).commit();
        } else {
            currentFragmentTag = savedInstanceState.getString(SAVED_TAG_CURRENT_FRAG);

            homeFragment = (HomeFragment) fragMgr.findFragmentByTag(TAG_FRAG_HOME);
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            } else if (!TextUtils.equals(currentFragmentTag, TAG_FRAG_HOME)) {
                // Each hide commits its own transaction, because the restored fragments all come
                // back into the container.
                fragMgr.beginTransaction().hide(homeFragment).commit();
            }

            myselfFragment = (MyselfFragment) fragMgr.findFragmentByTag(TAG_FRAG_MYSELF);
            if (myselfFragment == null) {
                myselfFragment = new MyselfFragment();
            } else if (!TextUtils.equals(currentFragmentTag, TAG_FRAG_MYSELF)) {
                fragMgr.beginTransaction().hide(myselfFragment).commit();
            }

            moreFragment = (MoreFragment) fragMgr.findFragmentByTag(TAG_FRAG_MORE);
            if (moreFragment == null) {
                moreFragment = new MoreFragment();
            } else if (!TextUtils.equals(currentFragmentTag, TAG_FRAG_MORE)) {
                fragMgr.beginTransaction().hide(moreFragment).commit();
            }
        }
    }

    private void switchContentFragment(Fragment currentFragment, Fragment targetFragment, String tag) {
        Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + currentFragment.getTag() + ">>>" + tag);

        // A switch to the tab already shown does nothing, which keeps currentFragment and the
        // target from being the same fragment.
        if (TextUtils.equals(currentFragmentTag, tag)) return;
        currentFragmentTag = tag;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The first visit to a tab adds its fragment under the tag so that findFragmentByTag can
        // find it later. Later visits only show it.
        if (targetFragment.isAdded()) {
            ft.hide(currentFragment)
                    .show(targetFragment)
                    .commit();
        } else {
            ft.hide(currentFragment)
                    .add(fragmentContainerId(), targetFragment, tag)
                    .commit();
        }
    }
    /**
     * 设置drawablesTop
     *
     */
    private void setRadioBtnDrawableTop(Context cxt, Button radioBtn,int id) {
        Drawable  drawable = cxt.getResources().getDrawable(id);
        if(drawable != null){
            // Gives the drawable a square of 26 dp, converted with AppContext.dip2px, on each
            // side. setCompoundDrawables draws with the bounds already set, so they must be set
            // before the call.
            drawable.setBounds(0,0,AppContext.dip2px(PartnerModel.app(), 26.0F),AppContext.dip2px(PartnerModel.app(), 26.0F));
        }
        // A null drawable leaves the button with no top image.
        radioBtn.setCompoundDrawables(null, drawable, null, null);
    }
}
