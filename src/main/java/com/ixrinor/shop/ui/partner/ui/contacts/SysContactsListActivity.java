/*
 * Lists the device's phone numbers from the contacts provider and returns the checked ones as
 * SendPhoneNumber objects. onResume checks READ_CONTACTS: if it is granted, it reads the contacts
 * at once, and otherwise it asks. onRequestPermissionsResult does the same read once the
 * permission is allowed. getPhoneContacts fills both the adapter and the list field that the
 * select-all and confirm buttons walk, and the adapter is always in select mode.
 */
package com.ixrinor.shop.ui.partner.ui.contacts;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.Contacts;
import com.ixrinor.shop.ui.partner.data.model.SendPhoneNumber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SysContactsListActivity extends BaseActivity implements  View.OnClickListener{

    private Toolbar appToolbar;

    private ListView listView;
    RelativeLayout swipeRefresh;
    LinearLayout swipeRefreshEmpty;

    /**
     * The column order here fixes the two index constants below: 0 is the display name and 1 is
     * the number.
     */
    private static final String[] PHONES_PROJECTION = new String[] {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER, };

    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    private static final int PHONES_NUMBER_INDEX = 1;


    /**
     * Set by getPhoneContacts; the buttons act on this list, so they see contacts only after a
     * read.
     */
    private List<Contacts> list = new ArrayList<>();

    ArrayAdapter adapter;

    Button selectAllBtn;
    Button selectEnterBtn;

    boolean isSelectAll = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_fragment_sys_contacts_list);

        initView();

    }

    private void initView() {
        appToolbar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        NavHelper.setupToolbarNav(this, appToolbar);

        listView = (ListView) ViewFinder.findView(this, R.id.list_view);
        swipeRefreshEmpty = (LinearLayout) ViewFinder.findView(this, R.id.swipe_refresh_empty);
        swipeRefresh = (RelativeLayout) ViewFinder.findView(this, R.id.swipe_refresh);

        adapter = createDataSetAdapter();
        listView.setAdapter(adapter);


        selectAllBtn =  (Button)ViewFinder.findView(this, R.id.select_all_btn);
        selectEnterBtn =  (Button)ViewFinder.findView(this, R.id.select_enter_btn);

        selectAllBtn.setOnClickListener(this);
        selectEnterBtn.setOnClickListener(this);

    }

    protected ArrayAdapter<Contacts> createDataSetAdapter() {
        // True here, so row checkboxes always show.
        return  new ContactsListAdapter(this,true);
    }



    public static Intent actionView(Context context){
        return new Intent(context, SysContactsListActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen rebuilds the rows from a fresh read.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown, only a toast appears and no
            // request is made; otherwise the request uses code 110, which
            // onRequestPermissionsResult matches.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                //放弃原因
                Toast.makeText(this, "您已禁止读取通信录权限，需要重新开启。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 110);
            }
        } else {
            // This local list shadows the field; getPhoneContacts has already stored the same list
            // in the field.
            List<Contacts> list = getPhoneContacts();
            Timber.d(">>>>>>>>>>>>>  list is :"+list.size());
            if(list != null && list.size() >0){
                swipeRefresh.setVisibility(View.VISIBLE);
                swipeRefreshEmpty.setVisibility(View.GONE);
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }else {
                swipeRefreshEmpty.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only a grant for code 110 loads the contacts; a denial leaves the views as they are.
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    List<Contacts> list = getPhoneContacts();
                    Timber.d(">>>>>>>>>>>>>  list is :"+list.size());
                    if(list != null && list.size() >0){
                        swipeRefresh.setVisibility(View.VISIBLE);
                        swipeRefreshEmpty.setVisibility(View.GONE);
                        adapter.clear();
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                    }else {
                        swipeRefreshEmpty.setVisibility(View.VISIBLE);
                        swipeRefresh.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    private List<Contacts> getPhoneContacts() {
        List<Contacts> contactsList = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        // The query returns one row per phone number, so a contact with two numbers gives two
        // rows. Null selection and sort order ask for every row in the provider's default order.
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONES_PROJECTION, null, null, null);
        // A null cursor leaves an empty list, which the callers show as the empty view.
        if(phoneCursor!=null){
            while (phoneCursor.moveToNext()){
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //判断手机号码是否为空
                if(TextUtils.isEmpty(phoneNumber)){
                    continue;
                }
                // The name is read only for rows that passed the number check.
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                Contacts contacts = new Contacts();
                contacts.xm = contactName;
                contacts.hm = phoneNumber;
                contactsList.add(contacts);
            }
            phoneCursor.close();
        }
        list = contactsList;
        return  contactsList;

    }


    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.select_all_btn){
            // Flips every loaded contact's select and the button label together, then redraws so
            // the checkboxes follow.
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
            List<SendPhoneNumber> contactsPhoneList = new ArrayList<>();
            Intent intent =  new Intent();
            // Each checked contact becomes a SendPhoneNumber with hyphens stripped, so "12-34" is
            // sent as "1234".
            for(Contacts contacts : list){
                if(!contacts.select){
                    continue;
                }
                SendPhoneNumber number = new SendPhoneNumber();
                number.phoneNumber = contacts.hm.replace("-","");
                contactsPhoneList.add(number);
            }
            // The list goes back under "contacts" with result code 10, and the screen closes.
            intent.putExtra("contacts", (Serializable) contactsPhoneList);

            setResult(10,intent);
            finish();
        }
    }
}
