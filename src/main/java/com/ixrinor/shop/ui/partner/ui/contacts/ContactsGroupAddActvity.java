/*
 * Lets the user create a contacts group by picking a level, optionally a first- and second-level
 * parent, a group name and a sort number, then submitting them to PartnerModel. Level choice comes
 * from a pop-up over ContactsGroupLevel values, and its parsed value (1, 2 or 3) decides which
 * parent selectors are visible and which parent id is sent. Parent lists are fetched per level in
 * a background ProgressDialogTask and shown in a QueryFieldPopupWindow. Every selector's current
 * choice is read back from its view tag. Submitting validates the form first and closes the screen
 * on success.
 */
package com.ixrinor.shop.ui.partner.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.data.api.ApiResponseWithMessage;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.api.CollectCustomerRequest;
import com.ixrinor.shop.ui.partner.data.model.Contacts;
import com.ixrinor.shop.ui.partner.data.model.ContactsGroup;
import com.ixrinor.shop.ui.partner.data.model.ContactsGroupLevel;
import com.ixrinor.shop.ui.partner.data.model.QueryField;
import com.ixrinor.shop.ui.partner.view.QueryFieldPopupWindow;
import com.ixrinor.shop.ui.partner.view.SelectGroupPopupWindow;
import com.ixrinor.shop.ui.partner.view.SelectTimeWithDayPopupWindow;
import com.ixrinor.shop.ui.partner.view.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ContactsGroupAddActvity extends BaseActivity implements View.OnClickListener {
    private static final int MAX_UPLOAD_IMAGE_SIZE = 1;
    private static final String CHOOSE_KEY_ID ="chooseId";

    private Toolbar appToolbar;
    Button submitButton;

    private TextView groupLevelOne;

    private TextView groupLevelTwo;
    private TextView selectGroup;
    EditText etGroupName;
    EditText etSortNumber;
    LinearLayout layoutGroupOne;
    LinearLayout layoutGroupTwo;
    /**
     * Optional record passed in through EXTRA_CONTACTS; when present, only its pxh value is used,
     * to prefill the sort number.
     */
    private Contacts contacts;
    private static final String EXTRA_MOBILE = "mobile";

    CollectCustomerRequest collectCustomerRequest;
    private SelectTimeWithDayPopupWindow timePopupWindow;
    SelectGroupPopupWindow groupPopupWindow;
    private List<ContactsGroup> groups = new ArrayList<ContactsGroup>();

    /**
     * Handler for both parent-group pop-ups; it only binds the picked item to the window and logs
     * the current first-level value.
     */
    private QueryFieldPopupWindow.OnPopItemClick popClick = new QueryFieldPopupWindow.OnPopItemClick() {
        @Override
        public void OnPopItemClickListener(QueryFieldPopupWindow window, int position, QueryField item, int windowPos) {
            window.bindQueryField(item);
            Timber.d(">>>>>>>>>>>>>>>>>>> :"+getQueryGroupOneStatus());
        }
    };
    /**
     * Handler for the level pop-up: level 1 hides both parent rows, 2 shows only the first-level
     * row, 3 shows both, and any other value leaves visibility unchanged. Hiding a row does not
     * clear its tag; submission ignores hidden choices because pid is chosen by level alone.
     */
    private QueryFieldPopupWindow.OnPopItemClick popSelectGroupClick = new QueryFieldPopupWindow.OnPopItemClick() {
        @Override
        public void OnPopItemClickListener(QueryFieldPopupWindow window, int position, QueryField item, int windowPos) {
            window.bindQueryField(item);
            if (getSelectGroupStatus()==1){
                layoutGroupOne.setVisibility(View.GONE);
                layoutGroupTwo.setVisibility(View.GONE);
            }else if (getSelectGroupStatus()==2){
                layoutGroupOne.setVisibility(View.VISIBLE);
                layoutGroupTwo.setVisibility(View.GONE);
            }else if (getSelectGroupStatus()==3){
                layoutGroupOne.setVisibility(View.VISIBLE);
                layoutGroupTwo.setVisibility(View.VISIBLE);
            }

        }
    };
    Activity mContext;
    private static final String EXTRA_CONTACTS = "contacts";

    /**
     * Builds the launch intent; contacts is attached as a serializable extra, and onCreate skips
     * prefilling when it is absent.
     */
    public static Intent actionView(Context context, Contacts contacts) {
        return new Intent(context, ContactsGroupAddActvity.class).putExtra(EXTRA_CONTACTS, contacts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_add_contacts_group);
        mContext = this;
        ViewFinder finder = new ViewFinder(this);
        // initView must run before setupToolbarNav, because appToolbar is only assigned inside it.
        initView(finder);
        NavHelper.setupToolbarNav(this, appToolbar);
        if (getIntent().getSerializableExtra(EXTRA_CONTACTS) != null) {
            contacts = (Contacts) getIntent().getSerializableExtra(EXTRA_CONTACTS);
            renderData(contacts);
        }

    }

    /**
     * 初始化控件
     */
    public void initView(ViewFinder finder) {

        appToolbar = finder.find(R.id.app_toolbar);
        etSortNumber = finder.find(R.id.et_sort_number);
        etGroupName = finder.find(R.id.et_group_name);
        layoutGroupOne = finder.find(R.id.layout_group_one);
        layoutGroupTwo = finder.find(R.id.layout_group_two);
        // Both parent rows start hidden until a level of 2 or 3 is picked.
        layoutGroupOne.setVisibility(View.GONE);
        layoutGroupTwo.setVisibility(View.GONE);
        groupLevelOne =  finder.find(R.id.group1);
        groupLevelTwo =  finder.find(R.id.group2);
        selectGroup =  finder.find(R.id.select_group);

        submitButton=finder.find(R.id.submit_button);
        submitButton.setOnClickListener(ContactsGroupAddActvity.this);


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

        selectGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContactsGroupPopView();
            }
        });


    }

    /**
     * 弹出一级分类
     */
     void showGroupOnePopView() {
        // First-level groups have no parent, so the lookup sends pid 0 with level 1.
        getContactsGroup(0, 1, groupLevelOne);
    }

    /**
     * 弹出二级分类
     */
    void showGroupTwoPopView() {
        // The parent id is the chosen first-level value; getContactsGroup refuses the lookup if
        // that value is 0 or less.
        getContactsGroup(getQueryGroupOneStatus(), 2, groupLevelTwo);
    }
    /**
     * 弹出分级选择
     */
    void showContactsGroupPopView() {
        new QueryFieldPopupWindow(this, 5, Arrays.asList(ContactsGroupLevel.values()), selectGroup,
                popSelectGroupClick, selectGroup);
    }

    /**
     * Each of these getters returns the selector's tag value parsed as an int, or 0 when the tag
     * is null; a value that is not numeric makes parseInt throw.
     */
    private Integer getQueryContactsGroupStatus() {
        QueryField selectGroupStatus = (QueryField) selectGroup.getTag();
        if (selectGroupStatus != null) {
            return Integer.parseInt(selectGroupStatus.value());
        } else {
            return 0;
        }
    }
    private Integer getQueryGroupOneStatus() {
        QueryField groupOneStatus = (QueryField) groupLevelOne.getTag();
        if (groupOneStatus != null) {
            return Integer.parseInt(groupOneStatus.value());
        } else {
            return 0;
        }
    }

    private Integer getQueryGroupTwoStatus() {
        QueryField groupTwoStatus = (QueryField) groupLevelTwo.getTag();
        if (groupTwoStatus != null) {
            return Integer.parseInt(groupTwoStatus.value());
        } else {
            return 0;
        }
    }
    private Integer getSelectGroupStatus() {
        QueryField selectGroupStatus = (QueryField) selectGroup.getTag();
        if (selectGroupStatus != null) {
            return Integer.parseInt(selectGroupStatus.value());
        } else {
            return 0;
        }
    }

    /**
     * 显示初始化数据
     */
    public void renderData(Contacts data) {
        // String concatenation turns pxh into text, so any value, including zero, fills the field.
        etSortNumber.setText(""+data.pxh);

    }

    /**
     * 提交数据
     */
    private void putContactsGroupInfo() {

        // checkData returns true when the form is incomplete, so the request is sent only when it
        // returns false.
        if (!checkData()) {
            new ProgressDialogTask<Void, Void, ApiResponseWithMessage>(getSupportFragmentManager(), null) {
                @Override
                protected ApiResponseWithMessage doTask(Void... params) throws Exception {
                    String groupName = etGroupName.getText().toString();
                    String sortNumber = etSortNumber.getText().toString();

                    // The parent id follows the level: level 1 keeps 0, level 2 uses the
                    // first-level choice, level 3 the second-level choice. For example, level 3
                    // with a second-level tag value of "12" sends pid "12".
                    int pid=0;
                    if (getSelectGroupStatus()!=1) {
                        if (getSelectGroupStatus()==2){
                            pid = getQueryGroupOneStatus();
                        }else if (getSelectGroupStatus()==3){
                            pid = getQueryGroupTwoStatus();
                        }

                    }

                    // Arguments go in the order sort number, name, parent id, level, all as
                    // strings; a level-2 group named "A" with sort "5" under first-level 7 sends
                    // ("5", "A", "7", "2").
                    return PartnerModel.model().putContactsgroup(sortNumber, groupName,
                           ""+pid,""+getQueryContactsGroupStatus());
                }

                @Override
                protected void onStart() {
                    super.onStart();

                    showIndeterminate("提交数据...");
                }

                @Override
                protected void onSuccess(ApiResponseWithMessage info) {
                    super.onSuccess(info);
                    Toaster.show(ContactsGroupAddActvity.this, "数据添加成功!");
                    // Closing the screen only after a successful response leaves the form filled
                    // in for another try on failure.
                    finish();
                }

                @Override
                protected void onException(Exception e) {
                    super.onException(e);
                    // The exception and a fallback network-error text are both handed to the
                    // toaster.
                    Toaster.show(ContactsGroupAddActvity.this, e, "网络错误");
                }
            }.executeOnDefaultThreadPool();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit_button) {
            putContactsGroupInfo();

        }
    }


    private boolean checkData() {
        // Checks run in order level, name, sort number; only the first failure is shown. Name and
        // sort are trimmed, so whitespace-only input counts as empty.
        Integer groupLevel = getSelectGroupStatus();

        // 未选择分级时状态为 0
        if (groupLevel == null || groupLevel == 0) {
            Toaster.show(this, "分级为必选项");
            return true;
        }
        if (TextUtils.isEmpty(etGroupName.getText().toString().trim())) {
            Toaster.show(this, "分组名称不能为空");
            return true;
        }
        if (TextUtils.isEmpty(etSortNumber.getText().toString().trim())) {
            Toaster.show(this, "排序号不能为空");
            return true;
        }

        return false;
    }

    public void getContactsGroup(final int pid, final int level, final TextView view) {
        // Level 2 needs a first-level choice and level 3 a second-level choice with a value above
        // 0; otherwise a toast is shown and no request is made.
        if (level == 2 && getQueryGroupOneStatus() <= 0) {
            Toaster.show(this, "请先选择一级分类");
        } else if (level == 3 && getQueryGroupTwoStatus() <= 0) {
            Toaster.show(this, "请先选择二级分类");
        } else {
            new ProgressDialogTask<Void, Void, List<ContactsGroup>>(getSupportFragmentManager(), null) {
                @Override
                protected List<ContactsGroup> doTask(Void... voids) throws Exception {
                    // pid and level are sent as decimal strings.
                    return PartnerModel.model().getContactsGroup("" + pid, "" + level);
                }

                @Override
                protected void onStart() {
                    super.onStart();
                    showIndeterminate("正在获取分类");
                }

                @Override
                protected void onSuccess(List<ContactsGroup> contactsGroups) {
                    super.onSuccess(contactsGroups);
                    try {
                        // A synthetic "全部" entry with id -1 is put first, ahead of the server
                        // list, so the list is sized one larger than the response.
                        List<ContactsGroup> all = new ArrayList<ContactsGroup>(contactsGroups.size() + 1);
                        // 构建一个全部
                        all.add(new ContactsGroup(-1, "全部"));
                        all.addAll(contactsGroups);
                        // The pop-up is anchored to the view that was tapped and reports picks to
                        // popClick.
                        new QueryFieldPopupWindow(ContactsGroupAddActvity.this, 5, all, view, popClick, view);
                        // Opening the first-level list clears the second-level text and tag, so
                        // getQueryGroupTwoStatus returns 0 until a second-level group is picked
                        // again.
                        if (level==1){
                            groupLevelTwo.setText("全部");
                            groupLevelTwo.setTag(null);
                        }
                    } catch (Throwable t) {
                        // Any failure while building or showing the pop-up, including a null list,
                        // is logged rather than allowed to crash the activity.
                        Timber.w(t, "Could not show popup");
                    }

                }
            }.executeOnDefaultThreadPool();
        }
    }
}
