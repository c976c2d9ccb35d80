/*
 * Builds the list of phone numbers for a single SMS send, as editable rows shown by
 * SingleSmsInputNumberAdapterAdapter. Numbers come from typing, from a text file picked through
 * the system chooser, or from two contact pickers. All imports reach mHandler as a list of
 * SendPhoneNumber, where they are checked, merged with the rows already filled in and padded with
 * blanks. A Handler loop started in onViewCreated and stopped in onDestroyView refreshes the count
 * label every TIME milliseconds from getPhoneCount.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.Skeleton;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SendPhoneNumber;
import com.ixrinor.shop.ui.partner.ui.contacts.ContactsListActvity;
import com.ixrinor.shop.ui.partner.ui.contacts.SysContactsListActivity;
import com.ixrinor.shop.ui.partner.util.SdFileUtils;
import com.sylalor.app.common.util.Texts;
import com.ixrinor.shop.ui.partner.util.Utils;
import com.ixrinor.shop.ui.partner.view.Toaster;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SingleSmsInputNumberFragment extends Fragment {
    ListView listView;
    Button intoPhone;
    Button clearPhone;
    Button intoSelectSysPhone;
    Button intoSelectPhone;
    Button clearRepeatPhone;
    Button addInputText;
    SingleSmsInputNumberAdapterAdapter adapter;
    TextView numPhone;
    /**
     * Counts only rows whose phoneNumber is non-null and non-empty, so blank placeholder rows are
     * ignored. For example, 20 rows with 3 filled give 3.
     */
    public int getPhoneCount() {
        int count = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            SendPhoneNumber item = (SendPhoneNumber) adapter.getItem(i);
            if (item.phoneNumber != null && !"".equals(item.phoneNumber)) {
                count++;
            }
        }

        return count;
    }
    /**
     * Refresh period of the count label in milliseconds, used both for the first post and for each
     * re-post.
     */
    private int TIME = 1500;
    Handler handlerNumber = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Re-posts itself before touching the views, so an exception in the label update
                // is caught and the refresh loop keeps running until onDestroyView.
                handlerNumber.postDelayed(this, TIME);
                // A count of zero or less shows the selection prompt; any positive count shows the
                // count after the label prefix.
                int phoneCount = getPhoneCount();
                if (phoneCount <= 0) {
                    numPhone.setText("号码选择");
                } else {
                    numPhone.setText("当前号码数量:"+phoneCount);
                }
            }catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pt_fragment_single_input_number, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(new ViewFinder(view));
        initEvent();
        // The first refresh runs TIME ms after the view exists, which is after initView has set
        // numPhone and adapter.
        handlerNumber.postDelayed(runnable, TIME);
    }

    @Override
    public void onDestroyView() {
        // The count loop ends with the view it writes to; onViewCreated starts it again.
        handlerNumber.removeCallbacks(runnable);
        super.onDestroyView();
    }
    public void initView(ViewFinder finder){
        listView = (ListView) finder.find(R.id.lv_send_phone);
        numPhone = (TextView) finder.find(R.id.num_phone);
        // Only SCROLL_STATE_TOUCH_SCROLL hides the keyboard, so the keyboard closes when the user
        // starts dragging, not during a fling or when scrolling stops.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);//强制隐藏键盘
                    View focusedView = getActivity().getCurrentFocus();
                    if (focusedView != null) {
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //强制隐藏键盘
                    }
                }
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        adapter = new SingleSmsInputNumberAdapterAdapter(getContext(),listView);
        listView.setAdapter(adapter);

        List<SendPhoneNumber> sendPhoneNumbers = new ArrayList<>();
        // Seeds 20 blank rows so the user can type numbers into the list directly; handleMessage
        // and clearPhone keep this minimum of 20.
        for (int i = 0; i < 20; i++) {
            sendPhoneNumbers.add(new SendPhoneNumber());
        }
        adapter.addAll(sendPhoneNumbers);

         intoPhone = (Button) finder.find(R.id.into_phone);
         clearPhone = (Button) finder.find(R.id.clear_phone);
        addInputText = (Button) finder.find(R.id.add_input_text);
         intoSelectSysPhone = (Button) finder.find(R.id.into_select_sys_phone);
         intoSelectPhone = (Button) finder.find(R.id.into_select_phone);
        clearRepeatPhone = (Button) finder.find(R.id.clear_repeat_text);
    }
    public void initEvent(){
        intoSelectSysPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10 starts the system contacts picker. onActivityResult branches on
                // the result code, not on this request code.
                startActivityForResult(SysContactsListActivity.actionView(getContext()),10);
            }
        });
        intoSelectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(ContactsListActvity.actionSelectView(getContext(),true),11);
            }
        });
        addInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SendPhoneNumber> sendPhoneNumbers = new ArrayList<>();
                // Appends 8 more blank rows to the end of the list and keeps every row already
                // there.
                for (int i = 0; i < 8; i++) {
                    sendPhoneNumbers.add(new SendPhoneNumber());
                }
                adapter.addAll(sendPhoneNumbers);
                adapter.notifyDataSetChanged();
            }
        });
        clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SendPhoneNumber> sendPhoneNumbers = new ArrayList<>();
                // Resets the list to the initial state: all rows are dropped and 20 blank rows
                // replace them.
                for (int i = 0; i < 20; i++) {
                    sendPhoneNumbers.add(new SendPhoneNumber());
                }
                adapter.clear();
                adapter.addAll(sendPhoneNumbers);
                adapter.notifyDataSetChanged();
            }
        });
        intoPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser();
            }
        });
        clearRepeatPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rows are copied into temp before adapter.clear(), so they are kept even if
                // clear empties the list that adapter.list refers to. Blank rows are passed to
                // Utils.removeDuplicate along with the filled ones.
                if (adapter.list != null && adapter.list.size() > 0) {
                    List<SendPhoneNumber> temp = new ArrayList<>();
                    temp.addAll(adapter.list);
                    Utils.removeDuplicate(temp);
                    adapter.clear();
                    adapter.addAll(temp);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The file chooser opens at once only if read permission is already held. Otherwise the user
     * gets a toast when a rationale is due, or a permission request with code 110 whose result is
     * handled in onRequestPermissionsResult.
     */
    private void showFileChooser() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Permission was denied before; ask the user to enable it again
                Toast.makeText(getContext(), "您已禁止读取文件权限，需要重新开启。", Toast.LENGTH_SHORT).show();
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        110);
            }
        }else{
            startSelectFileActivity();
        }
    }
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the file picker started in startSelectFileActivity. The URI is turned into a
        // file path before reading, and a path that cannot be resolved stops the import with a
        // toast.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            String filePath = SdFileUtils.getPath(getContext(), data.getData());
            if (filePath == null) {
                Toast.makeText(getContext(), "无效的文件路径", Toast.LENGTH_SHORT).show();
                return;
            }
            // Read the selected file off the main thread
            new Thread() {
                @Override
                public void run() {
                    readPhoneSDFile(filePath);
                }
            }.start();
        }else if (resultCode == 10) {//系统联系人
            if (data.getSerializableExtra("contacts") != null) {
                List<SendPhoneNumber> sendPhoneNumbers = new ArrayList<>();
                sendPhoneNumbers.addAll((List<SendPhoneNumber>) data.getSerializableExtra("contacts"));
                Message message = new Message();
                message.obj = sendPhoneNumbers;
                mHandler.sendMessage(message);
            }
        }else if (resultCode == 11) {//本地联系人
            List<SendPhoneNumber> sendPhoneNumbers = new ArrayList<>();
            List<String> phones = Skeleton.component().appNavigator().getPhoneList();
            if (phones != null && phones.size() > 0) {
                for (String p : phones
                ) {
                    SendPhoneNumber sendPhoneNumber = new SendPhoneNumber();
                    sendPhoneNumber.phoneNumber = p;
                    sendPhoneNumbers.add(sendPhoneNumber);
                }
                Message message = new Message();
                message.obj = sendPhoneNumbers;
                mHandler.sendMessage(message);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant for request 110 goes on to the file chooser. A denial or an empty result
        // array does nothing.
        if (requestCode == 110) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               startSelectFileActivity();
            }
        }
    }
    public void startSelectFileActivity(){
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Restricts the chooser to openable text content. Request code 100 ties the result to the
        // file branch of onActivityResult.
        intent.setType("text/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Runs on the worker thread started in onActivityResult and hands the parsed rows to mHandler
     * on the handler's looper. Each line is split on commas: "N,V" gives phoneNumber N and value
     * V, and any fields after the second are dropped. A line with no comma becomes the number as a
     * whole, so an empty line yields an empty number that handleMessage counts as a failure.
     */
    public void readPhoneSDFile(String fileName) {
        List<SendPhoneNumber> sendPhoneNumbers = new ArrayList<>();
        String str = "";
        File urlFile = new File(fileName);
        try {
            FileReader isReader = new FileReader(urlFile);
            BufferedReader br = new BufferedReader(isReader);
            while ((str = br.readLine()) != null) {
                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>> file is :"+str);
                String[] fields = str.split(",");
                SendPhoneNumber sendPhoneNumber = new SendPhoneNumber();
                if (fields.length >= 2) {
                    sendPhoneNumber.phoneNumber = fields[0];
                    sendPhoneNumber.value = fields[1];
                } else {
                    sendPhoneNumber.phoneNumber = fields[0];
                }
                sendPhoneNumbers.add(sendPhoneNumber);
            }
            br.close();
            isReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The message is sent even after an exception, carrying whatever rows were read before it.
        // If the file cannot be opened, an empty list produces an import toast of zero successes
        // and zero failures.
        Message message = new Message();
        message.obj = sendPhoneNumbers;
        mHandler.sendMessage(message);
    }
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs the fragment. It is the single place where imported rows are validated and merged
     * into the adapter, whether they come from the file thread or the contact results.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<SendPhoneNumber> sendPhoneNumbers = (List<SendPhoneNumber>) msg.obj;
            List<SendPhoneNumber> validNumbers = new ArrayList<>();
            int error = 0;
            for (int i = 0; i < sendPhoneNumbers.size(); i++) {
                SendPhoneNumber sendPhoneNumber = sendPhoneNumbers.get(i);
                Timber.d("number is  :"+sendPhoneNumber.phoneNumber);
                // Null or empty numbers and numbers rejected by Texts.isChinaPhoneLegal all count
                // toward the failure total shown in the toast. Only accepted rows are kept.
                if (sendPhoneNumber.phoneNumber == null || "".equals(sendPhoneNumber.phoneNumber)) {
                    error++;
                    continue;
                }
                if (Texts.isChinaPhoneLegal(sendPhoneNumber.phoneNumber)) {
                    validNumbers.add(sendPhoneNumber);
                }else{
                    error++;
                }
            }
            Toaster.show(getActivity(),"成功导入:"+validNumbers.size()+"条,失败:"+error+"条");
            sendPhoneNumbers.clear();
            sendPhoneNumbers.addAll(validNumbers);
            List<SendPhoneNumber> rows = new ArrayList<>();
            // Rows already filled in stay first, in their current order, and the imported valid
            // rows are appended after them. Blank rows are dropped here and re-added at the end
            // only as padding.
            for (int i = 0; i < adapter.getCount(); i++) {
                SendPhoneNumber sendPhoneNumber = (SendPhoneNumber) adapter.getItem(i);
                Timber.d("number is  :"+sendPhoneNumber.phoneNumber);
                if (sendPhoneNumber.phoneNumber != null && !"".equals(sendPhoneNumber.phoneNumber)) {
                    rows.add(sendPhoneNumber);
                }
            }
            rows.addAll(sendPhoneNumbers);
            // Pads up to 20 rows only when fewer exist. For example, 3 filled rows plus 5 imported
            // ones give 8 rows, so 12 blanks are added; 25 rows would get no padding.
            if (rows.size() < 20) {
                int blanks = 20 - rows.size();
                for (int i = 0; i < blanks; i++) {
                    rows.add(new SendPhoneNumber());
                }
            }
            adapter.clear();
            adapter.addAll(rows);
            adapter.notifyDataSetChanged();
        };
    };
}
