/*
 * Shows the partner's contacts from PartnerModel, filtered by a three-level group chain, and in
 * select mode returns the checked phone numbers to the caller. Each level's choice is held as a
 * QueryField tag on its TextView. The getQueryGroup*Status readers turn those tags into ints,
 * which feed both the contact query and the next level's group query. Opening a level fetches its
 * groups in a ProgressDialogTask and builds a popup over that level's text. Picking an item runs
 * popClick, which reloads the list. The select buttons walk the list field, which each successful
 * load replaces, while the adapter is refilled from the same result.
 */
package com.ixrinor.shop.ui.partner.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.Contacts;
import com.ixrinor.shop.ui.partner.data.model.ContactsGroup;
import com.ixrinor.shop.ui.partner.data.model.QueryField;
import com.ixrinor.shop.ui.partner.view.QueryFieldPopupWindow;
import com.ixrinor.shop.ui.partner.view.Toaster;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ContactsListActvity extends BaseActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener{

    public static final String EXTER_SHARE = "share";
    public static final String EXTER_VISIT = "visit";
    /**
     * Read once in onCreate; true shows the bottom select buttons and the row checkboxes.
     */
    public static final String EXTER_IS_SELECT = "isSelect";
    public static final String EXTER_CUSTOMER_ID = "customerId";

    private Toolbar appToolbar;
    private View spinners;
    private LinearLayout bottomLayout;

    private TextView groupLevelOne;
    QueryFieldPopupWindow groupLevelWindow ;

    private TextView groupLevelTwo;
    private TextView groupLevelThree;

    private ListView listView;
    private RelativeLayout listViewLayout;
    private LinearLayout emptyView;
    private LinearLayout loadView;

    private boolean isSelect;



    /**
     * Contacts that the select-all and confirm buttons walk; replaced on each successful load, so
     * selections never carry across a reload.
     */
    private List<Contacts> list = new ArrayList<>();

    ArrayAdapter adapter;

    Button selectAllBtn;
    Button selectEnterBtn;

    /**
     * Mirrors the select-all button's label; false means the next tap selects everything.
     */
    boolean isSelectAll = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_fragment_contact_list);

        // Read before initView, which uses isSelect to hide the bottom buttons and to build the
        // adapter; if read after, both would see false.
        isSelect = getIntent().getBooleanExtra(EXTER_IS_SELECT,false);

        initView();

        NavHelper.setupToolbarNav(this, appToolbar); // 设置NavigationBack
        // The menu's templet_add item is handled in onMenuItemClick.
        appToolbar.inflateMenu(R.menu.pt_sms_templet_add);
        appToolbar.setOnMenuItemClickListener(this);

        QueryFieldPopupWindow.setTextDrawableRight(this,groupLevelOne,R.drawable.pt_ic_black_arrow_downward);
        QueryFieldPopupWindow.setTextDrawableRight(this,groupLevelTwo,R.drawable.pt_ic_black_arrow_downward);
        QueryFieldPopupWindow.setTextDrawableRight(this,groupLevelThree,R.drawable.pt_ic_black_arrow_downward);

        groupLevelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGroupOnePopView();
            }
        });

        groupLevelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGroupTwoPopView();
            }
        });

        groupLevelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGroupThreePopView();
            }
        });


        // The first load runs before any tag is set, so all three filters go out as 0.
        getContactsList();

    }

    private void initView() {
        appToolbar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        spinners  = ViewFinder.findView(this, R.id.spinners);

        groupLevelOne = (TextView) findViewById(R.id.group_one);
        groupLevelTwo = (TextView) findViewById(R.id.group_two);
        groupLevelThree = (TextView) findViewById(R.id.group_three);
        bottomLayout = (LinearLayout) ViewFinder.findView(this, R.id.bottom_layout);
        // Outside select mode the select-all and confirm buttons are hidden, so their onClick
        // branches can only be reached in select mode.
        if(!isSelect){
            bottomLayout.setVisibility(View.GONE);
        }
        listView = (ListView) ViewFinder.findView(this, R.id.list_view);
        listViewLayout = (RelativeLayout) ViewFinder.findView(this, R.id.list_view_layout);
        emptyView = (LinearLayout) ViewFinder.findView(this, R.id.list_empty);
        loadView = (LinearLayout) ViewFinder.findView(this, R.id.loading);

        adapter = createDataSetAdapter();
        listView.setAdapter(adapter);

        selectAllBtn =  (Button)ViewFinder.findView(this, R.id.select_all_btn);
        selectEnterBtn =  (Button)ViewFinder.findView(this,R.id.select_enter_btn);

        selectAllBtn.setOnClickListener(this);
        selectEnterBtn.setOnClickListener(this);


        // Tapping a row opens the add screen with that contact, in both modes; a new contact goes
        // through onMenuItemClick instead.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(ContactsAddActvity.actionView(ContactsListActvity.this, (Contacts) adapter.getItem(position)));
            }
        });


    }

    /**
     * Factory for the list adapter; it gets isSelect so it knows whether to show checkboxes.
     */
    protected ArrayAdapter createDataSetAdapter() {
        return  new ContactsListAdapter(this,isSelect);
    }



    /**
     * Opens the list in browse mode, with the bottom buttons hidden.
     */
    public static Intent actionView(Context context){
        return new Intent(context, ContactsListActvity.class)
                .putExtra(ContactsListActvity.EXTER_IS_SELECT, false);
    }

    public static Intent actionSelectView(Context context, boolean isSelect){
        return new Intent(context, ContactsListActvity.class)
                .putExtra(ContactsListActvity.EXTER_IS_SELECT, true);
    }

    /**
     * Shows only the loading view until the task finishes. onSuccess then reveals either the list
     * or the empty view; a failed load shows the empty view.
     */
    public void getContactsList(){
        // Only the loading view shows while the task runs; on failure listViewLayout stays hidden,
        // because onException never shows it.
        loadView.setVisibility(View.VISIBLE);
        listViewLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        new ProgressDialogTask<Void, Void, List<Contacts>>(getSupportFragmentManager(), null) {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected List<Contacts> doTask(Void... voids) throws Exception {
                // Filters are read from the level tags when the task runs; an unset level is 0.
                return PartnerModel.model().getContactsList(getQueryGroupOneStatus(), getQueryGroupTwoStatus(), getQueryGroupThreeStatus());
            }

            @Override
            protected void onSuccess(List<Contacts> data) {
                super.onSuccess(data);
                // Kept for the select buttons. This is the same list object handed to the adapter,
                // so select flags set here show in the rows. A null result keeps an empty list.
                list = data != null ? data : new ArrayList<Contacts>();
                // The new rows start unselected, so the select-all button starts over too.
                isSelectAll = false;
                selectAllBtn.setText("选择全部");
                if(data==null || data.size()<=0) {
                    emptyView.setVisibility(View.VISIBLE);
                    loadView.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.GONE);
                }else {
                    // Clears the old rows first, so a filter change replaces them rather than
                    // appending.
                    adapter.clear();
                    adapter.addAll(data);
                    adapter.notifyDataSetChanged();
                    listViewLayout.setVisibility(View.VISIBLE);
                    loadView.setVisibility(View.GONE);

                }
            }

            @Override
            protected void onException(Exception exception) {
                super.onException(exception);
                emptyView.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                Toaster.show(ContactsListActvity.this, exception, "网络错误");
            }

        }.executeOnDefaultThreadPool();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true only for templet_add, which opens the add screen with no contact; other
        // items fall through as unhandled.
        final int id = item.getItemId();
        if (id == R.id.templet_add) {
            startActivity(ContactsAddActvity.actionView(this,null));
            return true;
        }

        return false;
    }


    /**
     * Level one always lists the top groups, under parent id 0.
     */
    void showGroupOnePopView() {
        getContactsGroup(0,1,groupLevelOne);
    }

    /**
     * Levels two and three pass the chosen parent's id; getContactsGroup refuses them while that
     * parent reads 0 or less.
     */
    void showGroupTwoPopView() {
        getContactsGroup(getQueryGroupOneStatus(),2,groupLevelTwo);
    }

    void showGroupThreePopView() {
        getContactsGroup(getQueryGroupTwoStatus(),3,groupLevelThree);
    }

    /**
     * Fetches the groups under pid for one level and builds that level's popup over textView.
     * Example: opening level two with level one tagged value 5 calls getContactsGroup(5, 2,
     * groupLevelTwo), which asks the model for ("5", "2").
     */
    public void getContactsGroup(int pid ,int level ,TextView textView){
        // A missing tag reads as 0, and any value of 0 or less stops the deeper level from
        // opening, with a toast naming the level to pick first.
        if(level ==2 && getQueryGroupOneStatus()<=0){
            Toaster.show(this, "请先选择一级分类");
            return;
        }else if(level ==3 && getQueryGroupTwoStatus() <=0 ){
            Toaster.show(this, "请先选择二级分类");
            return;
        }
        new ProgressDialogTask<Void, Void, List<ContactsGroup>>(getSupportFragmentManager(), null) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在获取分类");
            }


            @Override
            protected List<ContactsGroup> doTask(Void... voids) throws Exception {
                return PartnerModel.model().getContactsGroup( "" + pid , "" + level);

            }

            @Override
            protected void onSuccess(List<ContactsGroup> data) {
                super.onSuccess(data);
                try {
                    // Puts an entry labelled 全部 with id -1 ahead of the fetched groups, and size+1
                    // leaves room for it. A null result throws at data.size() and is caught below,
                    // so no popup appears.
                    List<ContactsGroup> groups = new ArrayList<>(data.size()+1);
                    groups.add(new ContactsGroup(-1, "全部"));
                    groups.addAll(data);
                    // One field holds the window for whichever level was opened last.
                    groupLevelWindow =  new QueryFieldPopupWindow(ContactsListActvity.this,5, groups,
                            spinners,popClick,textView);
                    // Opening a level clears both text and tag on every level under it, so their
                    // old ids can't reach the next query. Example: after level one is reopened,
                    // getQueryGroupTwoStatus reads 0, so level three refuses to open until level
                    // two is picked again.
                    if(level ==1) {
                        groupLevelTwo.setText("全部");
                        groupLevelTwo.setTag(null);
                        groupLevelThree.setText("全部");
                        groupLevelThree.setTag(null);
                    }else if(level ==2){
                        groupLevelThree.setText("全部");
                        groupLevelThree.setTag(null);

                    }

                } catch (Throwable e) {
                    Timber.w(e, "Could not show popup");
                }
            }

        }.executeOnDefaultThreadPool();
    }

    /**
     * 选中分类后刷新列表
     */
    private QueryFieldPopupWindow.OnPopItemClick popClick = new QueryFieldPopupWindow.OnPopItemClick() {
        @Override
        public void OnPopItemClickListener(QueryFieldPopupWindow queryFieldPopupWindow, int position, QueryField queryField, int popBtnId) {
            // bindQueryField runs before getContactsList, which then reads all three level tags
            // for its query.
            queryFieldPopupWindow.bindQueryField(queryField);

            Timber.d(">>>>>>>>>>>>>>>>>>> :"+getQueryGroupOneStatus());
            getContactsList();
        }
    };


    /**
     * Each of the three readers returns its tag's value parsed as an int, or 0 when the level has
     * no tag; a value that isn't a whole number makes parseInt throw.
     */
    private Integer getQueryGroupOneStatus() {
        QueryField groupOne = (QueryField)groupLevelOne.getTag();
        if (groupOne != null) {
            return Integer.parseInt(groupOne.value());
        } else {
            return 0;
        }
    }

    private Integer getQueryGroupTwoStatus() {
        QueryField groupTwo = (QueryField) groupLevelTwo.getTag();
        if (groupTwo != null) {
            return Integer.parseInt(groupTwo.value());
        } else {
            return 0;
        }
    }

    private Integer getQueryGroupThreeStatus() {
        QueryField groupThree = (QueryField) groupLevelThree.getTag();
        if (groupThree != null) {
            return Integer.parseInt(groupThree.value());
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.select_all_btn){
            // Toggles every loaded contact and the button label together. The flag is reset
            // when the list reloads.
            if(isSelectAll){
                isSelectAll = false;
                selectAllBtn.setText("选择全部");

                for(Contacts contacts : list){
                    contacts.select = false;
                }
            }else {
                isSelectAll = true;
                selectAllBtn.setText("取消选择");
                for(Contacts contacts : list){
                    contacts.select = true;
                }

            }
            adapter.notifyDataSetChanged();
        }else if(view.getId() == R.id.select_enter_btn){

            //获取所有已选择的电话号码
            List<String> contactsPhoneList = new ArrayList<>();
            Intent intent =  new Intent();
            for(Contacts contacts : list){
                if(!contacts.select){
                    continue;
                }
                // Keeps only rows whose select is set and strips hyphens, so "12-34" is sent as
                // "1234".
                contactsPhoneList.add(contacts.hm.replace("-",""));
            }
            // The numbers go both into the result intent under "contacts" and to the app
            // navigator's setPhoneList, then the screen closes with result code 11.
            intent.putExtra("contacts", (Serializable) contactsPhoneList);
            Skeleton.component().appNavigator().setPhoneList(contactsPhoneList);

            setResult(11,intent);
            finish();
        }
    }
}
