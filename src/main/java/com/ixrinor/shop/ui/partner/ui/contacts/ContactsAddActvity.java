/*
 * Runs a form screen that creates a contact or, when started with a Contacts extra, edits it; it
 * holds a name, a sort number, a phone, a date and three cascading group levels. onCreate finds
 * the views, fills them from the extra if one is present, then builds the date popup. Each group
 * TextView keeps its current choice in its view tag; the getQueryGroup*Status helpers read that
 * tag as an integer id, which serves as the parent id for the next level's lookup and as the value
 * submitted. Submitting validates the text fields, then calls putContacts on a background task
 * with the contact's id (update) or null (create) and closes the screen on success.
 */
package com.ixrinor.shop.ui.partner.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.data.api.ApiResponseWithMessage;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.util.DateTimeUtils;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.api.CollectCustomerRequest;
import com.ixrinor.shop.ui.partner.data.model.Contacts;
import com.ixrinor.shop.ui.partner.data.model.ContactsGroup;
import com.ixrinor.shop.ui.partner.data.model.QueryField;
import com.ixrinor.shop.ui.partner.view.QueryFieldPopupWindow;
import com.ixrinor.shop.ui.partner.view.SelectGroupPopupWindow;
import com.ixrinor.shop.ui.partner.view.SelectTimeWithDayPopupWindow;
import com.ixrinor.shop.ui.partner.view.Toaster;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class ContactsAddActvity extends BaseActivity implements View.OnClickListener, Toolbar.OnMenuItemClickListener {

    private static final String EXTRA_MOBILE = "mobile";
    /**
     * Key shared by actionView and onCreate; when a Contacts is present under it, the screen runs
     * in edit mode.
     */
    private static final String EXTRA_CONTACTS = "contacts";

    private static final String CHOOSE_KEY_ID = "chooseId";

    private static final int MAX_UPLOAD_IMAGE_SIZE = 1;

    Activity mContext;

    EditText etName;
    EditText etSortNumber;
    EditText etPhoneNumber;

    TextView tvTime;
    Button submitButton;
    private Toolbar appToolbar;

    private List<ContactsGroup> groups = new ArrayList<>();

    private TextView groupLevelOne;
    private TextView groupLevelTwo;
    private TextView groupLevelThree;

    SelectGroupPopupWindow groupPopupWindow;

    /**
     * Built once by createTimeSelect at the end of onCreate; the tvTime click listener relies on
     * it being set by the time the user can tap.
     */
    private SelectTimeWithDayPopupWindow timePopupWindow;
    /**
     * Non-null only in edit mode; its id decides whether putContactsInfo updates or creates.
     */
    private Contacts contacts;
    CollectCustomerRequest collectCustomerRequest;

    /**
     * The contact is read back with getSerializableExtra, so it travels serialized; passing null
     * opens an empty create form.
     */
    public static Intent actionView(Context context, Contacts contacts) {
        Intent intent = new Intent(context, ContactsAddActvity.class);
        intent.putExtra(EXTRA_CONTACTS, contacts);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_add_contacts);
        mContext = this;
        ViewFinder viewFinder = new ViewFinder(this);
        initView(viewFinder);
        NavHelper.setupToolbarNav(this, appToolbar);
        if (getIntent().getSerializableExtra(EXTRA_CONTACTS) != null) {
            contacts = (Contacts) getIntent().getSerializableExtra(EXTRA_CONTACTS);
            // Runs before createTimeSelect, so the popup's own current time does not overwrite the
            // stored date shown in tvTime.
            renderData(contacts);
        }
        createTimeSelect();
    }

    public void initView(ViewFinder finder) {
        appToolbar = finder.find(R.id.app_toolbar);
        NavHelper.setupToolbarNav(this, appToolbar);

        // The menu's templet_add item is handled in onMenuItemClick and opens the group creation
        // screen.
        appToolbar.inflateMenu(R.menu.pt_sms_templet_add);
        appToolbar.setOnMenuItemClickListener(this);

        etName = finder.find(R.id.name);
        etSortNumber = finder.find(R.id.et_sort_number);
        etPhoneNumber = finder.find(R.id.et_phone_number);
        tvTime = finder.find(R.id.tv_time);
        groupLevelOne = finder.find(R.id.group1);
        groupLevelTwo = finder.find(R.id.group2);
        groupLevelThree = finder.find(R.id.group3);
        submitButton = finder.find(R.id.submit_button);
        submitButton.setOnClickListener(this);

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePopupWindow.showAtLocation(tvTime, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        groupLevelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupOnePopView();
            }
        });

        groupLevelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupTwoPopView();
            }
        });

        groupLevelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupThreePopView();
            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.templet_add) {
            // Passing null opens that screen for a new group; returning true marks the item as
            // consumed.
            startActivity(ContactsGroupAddActvity.actionView(ContactsAddActvity.this, null));
            return true;
        }
        return false;
    }

    void showGroupOnePopView() {
        // Level one has no parent, so 0 is sent as the parent id.
        getContactsGroup(0, 1, groupLevelOne);
    }

    void showGroupTwoPopView() {
        // The level-one id becomes the parent id; getContactsGroup refuses level two while it is 0
        // or below.
        getContactsGroup(getQueryGroupOneStatus(), 2, groupLevelTwo);
    }

    void showGroupThreePopView() {
        getContactsGroup(getQueryGroupTwoStatus(), 3, groupLevelThree);
    }

    /**
     * Returns 0 when nothing is chosen; the tag must be a QueryField whose value() parses as an
     * int, or parseInt throws. Choosing the "全部" entry stores -1, so a later level-two tap shows
     * "请先选择一级分类".
     */
    private Integer getQueryGroupOneStatus() {
        QueryField field = (QueryField) groupLevelOne.getTag();
        if (field != null) {
            return Integer.parseInt(field.value());
        }
        return 0;
    }

    private Integer getQueryGroupTwoStatus() {
        QueryField field = (QueryField) groupLevelTwo.getTag();
        if (field != null) {
            return Integer.parseInt(field.value());
        }
        return 0;
    }

    private Integer getQueryGroupThreeStatus() {
        QueryField field = (QueryField) groupLevelThree.getTag();
        if (field != null) {
            return Integer.parseInt(field.value());
        }
        return 0;
    }

    /**
     * The text fields are filled and the group tags hold the contact's stored group ids (their
     * names are not loaded), so an edited contact keeps its groups unless the user picks others.
     */
    public void renderData(Contacts contacts) {
        // The sort number is converted to text by appending an empty string.
        etName.setText(contacts.xm);
        etSortNumber.setText(contacts.pxh + "");
        etPhoneNumber.setText(contacts.hm);
        tvTime.setText(contacts.cs);
        // z1 to z3 must hold numeric strings, otherwise parseInt throws while onCreate is still
        // running.
        groupLevelOne.setTag(new ContactsGroup(Integer.parseInt(contacts.z1), ""));
        groupLevelTwo.setTag(new ContactsGroup(Integer.parseInt(contacts.z2), ""));
        groupLevelThree.setTag(new ContactsGroup(Integer.parseInt(contacts.z3), ""));
    }

    private void putContactsInfo() {
        // checkData returns true when a field fails, so a failed check stops here after one toast.
        if (checkData()) return;

        new ProgressDialogTask<Void, Void, ApiResponseWithMessage>(getSupportFragmentManager(), null) {

            @Override
            protected ApiResponseWithMessage doTask(Void... params) throws Exception {
                // The text is sent untrimmed, although checkData trims it before testing for
                // emptiness.
                String name = etName.getText().toString();
                String xh = etSortNumber.getText().toString();
                String phone = etPhoneNumber.getText().toString();
                String time = tvTime.getText().toString();

                // An existing id makes putContacts update that record; null makes it create one.
                if (contacts != null) {
                    return PartnerModel.model().putContacts(contacts.id, xh, name, phone, time,
                            getQueryGroupOneStatus().toString(), getQueryGroupTwoStatus().toString(), getQueryGroupThreeStatus().toString());
                } else {
                    return PartnerModel.model().putContacts(null, xh, name, phone, time,
                            getQueryGroupOneStatus().toString(), getQueryGroupTwoStatus().toString(), getQueryGroupThreeStatus().toString());
                }

            }

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("提交数据...");
            }

            @Override
            protected void onSuccess(ApiResponseWithMessage response) {
                super.onSuccess(response);
                Toaster.show(ContactsAddActvity.this, "模板数据添加成功!");
                // Closing the screen returns the user to the previous one after a successful save.
                finish();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(ContactsAddActvity.this, e, "网络错误");
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_button) {
            putContactsInfo();
        }
    }

    /**
     * Checks name, sort number and phone in that order and reports only the first empty one;
     * whitespace-only input counts as empty because of trim().
     */
    private boolean checkData() {
        String name = etName.getText().toString().trim();
        String sortNumber = etSortNumber.getText().toString().trim();
        String phone = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toaster.show(ContactsAddActvity.this, "名称不能为空");
            return true;
        }

        if (TextUtils.isEmpty(sortNumber)) {
            Toaster.show(ContactsAddActvity.this, "排序号不能为空");
            return true;
        }

        if (TextUtils.isEmpty(phone)) {
            Toaster.show(ContactsAddActvity.this, "电话号码不能为空");
            return true;
        }
        return false;
    }

    /**
     * level is 1, 2 or 3, and pid is the id chosen at the level above; the guards stop a lower
     * level from loading before its parent has an id above 0.
     */
    public void getContactsGroup(final int pid, final int level, final TextView tv) {

        if (level == 2 && getQueryGroupOneStatus() <= 0) {
            Toaster.show(ContactsAddActvity.this, "请先选择一级分类");
            return;
        }

        if (level == 3 && getQueryGroupTwoStatus() <= 0) {
            Toaster.show(ContactsAddActvity.this, "请先选择二级分类");
            return;
        }

        new ProgressDialogTask<Void, Void, List<ContactsGroup>>(getSupportFragmentManager(), null) {

            @Override
            protected List<ContactsGroup> doTask(Void... params) throws Exception {
                // Both ids are sent as strings.
                return PartnerModel.model().getContactsGroup(pid + "", level + "");
            }

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在获取分类");
            }

            @Override
            protected void onSuccess(List<ContactsGroup> response) {
                super.onSuccess(response);
                try {
                    //添加全部分类
                    List list = new ArrayList<>(response.size() + 1);
                    // Id -1 stands for "all"; selecting it makes the next level's guard fail
                    // because -1 is not above 0.
                    list.add(new ContactsGroup(-1, "全部"));
                    list.addAll(response);

                    // The popup is anchored on the tapped TextView and reports choices through
                    // popClick, which all three levels share.
                    new QueryFieldPopupWindow(ContactsAddActvity.this, 5,
                            list, tv, popClick, tv);

                    // Opening a higher level clears every level below it, tag and text both, so a
                    // stale child id can neither be submitted nor act as a parent. For example,
                    // loading level one resets levels two and three to "全部" with null tags, which
                    // read back as 0.
                    if (level == 1) {
                        groupLevelTwo.setText("全部");
                        groupLevelTwo.setTag(null);
                        groupLevelThree.setText("全部");
                        groupLevelThree.setTag(null);
                    } else if (level == 2) {
                        groupLevelThree.setText("全部");
                        groupLevelThree.setTag(null);
                    }

                } catch (Throwable t) {
                    // Any failure while building the popup is logged instead of crashing the
                    // screen; the reset of lower levels above is skipped in that case.
                    Timber.w(t, "Could not show popup");
                }

            }
        }.executeOnDefaultThreadPool();
    }

    private void createTimeSelect() {
        // The null check keeps a single popup instance with its listener.
        if (timePopupWindow == null) {
            timePopupWindow = new SelectTimeWithDayPopupWindow(ContactsAddActvity.this);
            timePopupWindow.setCurrentTime();
            timePopupWindow.setIConfirmListenre(new SelectTimeWithDayPopupWindow.IConfirmListener() {

                @Override
                public void onConfirm(Date date) {
                    // A null date leaves tvTime as it was and only shows a toast.
                    if (date == null) {
                        Toaster.show(ContactsAddActvity.this, "日期选择结果为空");
                        return;
                    } else {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        // The text written here is the value doTask sends as the time.
                        tvTime.setText(DateTimeUtils.getDate(cal.getTime()));
                    }
                }
            });
        }
    }

    /**
     * Binds the chosen item into the popup that raised it; the debug log prints the level-one id
     * as currently read from its tag.
     */
    private QueryFieldPopupWindow.OnPopItemClick popClick = new QueryFieldPopupWindow.OnPopItemClick() {
        @Override
        public void OnPopItemClickListener(QueryFieldPopupWindow infoPopWindow, int pos, QueryField info, int id) {
            infoPopWindow.bindQueryField(info);
            Timber.d(">>>>>>>>>>>>>>>>>>> :" + getQueryGroupOneStatus());
        }
    };

}
