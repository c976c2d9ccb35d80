/*
 * Collects the phone numbers for a single SMS send in an editable list that starts with 20 blank
 * rows. Numbers can be typed, picked from two contact screens, or read from a text file on a
 * worker thread. Each batch they deliver is posted to mHandler, which removes spaces, drops blank
 * and invalid entries, reports the counts, and merges the rest after the rows that already hold
 * numbers. Buttons add 8 blank rows, reset to 20 blanks, or drop duplicates. A runnable on
 * handlerNumber recounts filled rows every 1.5 seconds from onViewCreated until onDestroyView, and
 * initView must run first because the runnable reads adapter and numPhone.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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

/**
 * 单发短信输入号码
 *
 */

public class OrdinarySmsInputNumberFragment extends Fragment {
	ListView listView;
	OrdinarySmsInputNumberAdapterAdapter adapter;
	Button addInputText;
	Button intoSelectSysPhone;
	Button intoSelectPhone;
	TextView numPhone;
	Button clearPhone,intoPhone,intoSysPhone,clearRepeatPhone;
	/**
	 * Interval in milliseconds between refreshes of the number count shown in numPhone.
	 */
	private int TIME = 1500;

	/**
	 * Bound to the looper of the thread that builds the fragment; it only schedules runnable.
	 */
	Handler handlerNumber=new Handler();
	/**
	 * Polls the adapter every TIME ms and shows how many rows hold a number. It reschedules itself
	 * first, so an exception while counting does not stop later refreshes; onDestroyView stops it.
	 */
	Runnable runnable=new Runnable() {
		@Override
		public void run() {
			try{
				handlerNumber.postDelayed(this, TIME);
				int count=getPhoneCount();
				if (count<=0){
					numPhone.setText("号码选择");
				}else{
					numPhone.setText("当前号码数量:"+count);
				}
			}catch(Exception e){
				e.printStackTrace();
				System.out.println("exception...");
			}
		}
	};

	/**
	 * Counts rows whose number is non-null and non-empty, so the seeded blank rows are ignored;
	 * for example, 20 rows with 3 typed numbers give 3. A number made only of spaces still counts,
	 * because nothing is trimmed here.
	 */
	public int getPhoneCount(){

		int count=0;
		for (int i=0;i<adapter.getCount();i++){
			SendPhoneNumber sendPhoneNumber=(SendPhoneNumber) adapter.getItem(i);
			if (sendPhoneNumber.phoneNumber!=null&&!"".equals(sendPhoneNumber.phoneNumber)){
				count++;
			}
		}

		return count;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pt_fragment_ordingary_input_number, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(new ViewFinder(view));
		initEvent();
		// The first count runs one interval after the view is built, and runnable then keeps
		// rescheduling itself.
		handlerNumber.postDelayed(runnable,TIME);
	}

	@Override
	public void onDestroyView() {
		// The count loop ends with the view it writes to; onViewCreated starts it again.
		handlerNumber.removeCallbacks(runnable);
		super.onDestroyView();
	}

	public void initView(final ViewFinder finder) {
		listView = (ListView) finder.find(R.id.lv_send_phone);
		numPhone = (TextView) finder.find(R.id.num_phone);
		// The adapter is built with the ListView it serves, then seeded below with
		// DEFAULT_CAPACITY empty rows for typing.
		adapter = new OrdinarySmsInputNumberAdapterAdapter(getContext(),listView);
		listView.setAdapter(adapter);
		List<SendPhoneNumber> list = new ArrayList<>();
		for (int i = 0; i < DEFAULT_CAPACITY; i++) {
			list.add(new SendPhoneNumber());
		}
		adapter.addAll(list);

		intoPhone= (Button) finder.find(R.id.into_phone);
		clearPhone= (Button) finder.find(R.id.clear_phone);
		addInputText= (Button) finder.find(R.id.add_input_text);
		intoSelectSysPhone = (Button) finder.find(R.id.into_select_sys_phone);
		intoSelectPhone= (Button) finder.find(R.id.into_select_phone);
		clearRepeatPhone= (Button) finder.find(R.id.clear_repeat_text);

	}
	public void initEvent(){

		// The contact pickers are started with request codes 10 and 11, and onActivityResult tells
		// their results apart by a result code holding those same values.
		intoSelectSysPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivityForResult(SysContactsListActivity.actionView(getContext()), 10);
			}
		});

		intoSelectPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivityForResult(ContactsListActvity.actionSelectView(getContext(),true), 11);
			}
		});


		addInputText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Appends 8 empty rows after the current ones; typed numbers are kept.
				List<SendPhoneNumber> list = new ArrayList<>();
				for (int i = 0; i < 8; i++) {
					list.add(new SendPhoneNumber());
				}
				adapter.addAll(list);
				adapter.notifyDataSetChanged();
			}
		});
		clearPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Discards every row, typed numbers included, and restores the starting
				// DEFAULT_CAPACITY empty rows.
				List<SendPhoneNumber> list = new ArrayList<>();
				for (int i = 0; i < DEFAULT_CAPACITY; i++) {
					list.add(new SendPhoneNumber());
				}
				adapter.clear();
				adapter.addAll(list);
				adapter.notifyDataSetChanged();
			}
		});

		clearRepeatPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Skipped when the adapter's list is null or empty. Otherwise a copy of that list
				// goes to Utils.removeDuplicate, and the adapter is rebuilt from whatever the copy
				// then holds.
				if (null!=adapter.list&&adapter.list.size()>0){
					List<SendPhoneNumber> newList=new ArrayList<>();
					newList.addAll(adapter.list);
					Utils.removeDuplicate(newList);
					adapter.clear();
					adapter.addAll(newList);
					adapter.notifyDataSetChanged();
				}
			}
		});

		intoPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// File import needs read access to external storage, and showFileChooser asks for
				// it first when it is missing.
				showFileChooser();
			}
		});

	}



    /**
     * Request codes for the file picker and the storage permission; neither overlaps the contact
     * picker codes 10 and 11.
     */
    private static final int FILE_SELECT_CODE = 100;
	private static final int REQUEST_PERMISSION_CODE = 110;
	/**
	 * Number of blank rows at start and after a reset, and the minimum row count after an import
	 * is merged.
	 */
	private static final int DEFAULT_CAPACITY=20;



	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
										   final int[] grantResults) {
		// Only a grant for this request opens the picker; a denial or an empty result array leaves
		// the screen unchanged.
		if (requestCode == REQUEST_PERMISSION_CODE
					&& grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startSelectFileActivity();
		}
	}

	public void startSelectFileActivity() {
		// Asks any app that can return openable text content; if no such app is installed, a toast
		// is shown instead.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("text/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		try {
			startActivityForResult(intent, FILE_SELECT_CODE);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getContext(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
		}
	}

	private void showFileChooser() {
		int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
			Manifest.permission.READ_EXTERNAL_STORAGE);

		// There are three outcomes. With permission, the picker opens at once. After an earlier
		// denial the rationale check is true, so a toast only asks the user to re-enable access
		// and no new request is made. Otherwise the system request is made and
		// onRequestPermissionsResult continues from there.
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
				Manifest.permission.READ_EXTERNAL_STORAGE)) {
				Toast.makeText(getContext(), "您已禁止读取文件权限，需要重新开启。", Toast.LENGTH_SHORT).show();
			} else {
				requestPermissions(
					new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
					REQUEST_PERMISSION_CODE);
			}
		} else {
			startSelectFileActivity();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == FILE_SELECT_CODE) {
			// The content Uri is turned into a file path; when SdFileUtils cannot resolve one, a
			// toast is shown and nothing is read.
			String absolutePath=SdFileUtils.getPath(getContext(),data.getData());
			if (absolutePath==null){
				Toast.makeText(getContext(),"无效的文件路径",Toast.LENGTH_SHORT).show();
				return;
			}
			// The file is read on a new thread so file IO stays off the calling thread, and
			// readPhoneSDFile hands its list back through mHandler.
			new Thread(){
				@Override
				public void run() {
					readPhoneSDFile(absolutePath);
				}
			}.start();

		}else if (resultCode ==10){
            // Contacts returned under the contacts extra are copied and sent through mHandler, so
            // they get the same filtering and merge as a file import.
            if (data.getSerializableExtra ("contacts") != null){
                List<SendPhoneNumber> list = new ArrayList<>();
                list.addAll((List<SendPhoneNumber>)data.getSerializableExtra("contacts"));
                Message msg=new Message();
                msg.obj=list;
                mHandler.sendMessage(msg);
            }
        }else if (resultCode==11){
			List<SendPhoneNumber> list = new ArrayList<>();
			// This picker returns no extra; the selected numbers are fetched from the app
			// navigator and wrapped one per row. Nothing is posted when that list is null or
			// empty.
			List<String> phones= Skeleton.component().appNavigator().getPhoneList();
			if (phones!=null&&phones.size()>0){
				for (String phone:phones){
					SendPhoneNumber sendPhoneNumber=new SendPhoneNumber();
					sendPhoneNumber.phoneNumber=phone;
					list.add(sendPhoneNumber);
				}
				Message msg=new Message();
				msg.obj=list;
				mHandler.sendMessage(msg);
			}
		}
    }

	/**
	 * Runs off the main thread. Lines are checked in mHandler, after its space removal. After an
	 * IO error the lines read so far are still posted. A message is always sent, so an empty file
	 * still shows the import toast.
	 */
	public void readPhoneSDFile(String path){
		List<SendPhoneNumber> list = new ArrayList<>();
		File file=new File(path);
		try {
			FileReader fileReader=new FileReader(file);
			BufferedReader bufferedReader=new BufferedReader(fileReader);
			String mLine;
			while ((mLine=bufferedReader.readLine())!=null){
				Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>> file is :"+mLine);
				SendPhoneNumber sendPhoneNumber=new SendPhoneNumber();
				// Each line is taken as it stands, one entry per line, and empty lines are
				// included; mHandler later counts those as blank failures.
				sendPhoneNumber.phoneNumber=mLine;
				list.add(sendPhoneNumber);
			}

			bufferedReader.close();
			fileReader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Message msg=new Message();
		msg.obj=list;
		mHandler.sendMessage(msg);
	}


    /**
     * Every import path ends here. Built with the no-argument Handler constructor, it runs on the
     * looper of the thread that created the fragment, so a list posted from the reader thread is
     * processed there and not on the reader thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            List<SendPhoneNumber> list= (List<SendPhoneNumber>) msg.obj;
			List<SendPhoneNumber> validNumbers=new ArrayList<>();
			int invalid=0,blank=0;
			for (int i=0;i<list.size();i++){
				SendPhoneNumber sendPhoneNumber=list.get(i);
				Timber.d("number is  :"+sendPhoneNumber.phoneNumber);
				if (sendPhoneNumber.phoneNumber!=null){
					// Only space characters are removed, so "12 34" becomes "1234"; tabs and other
					// whitespace stay.
					sendPhoneNumber.phoneNumber=sendPhoneNumber.phoneNumber.replace(" ","");
				}
				//把不合法的号码剔除
				if (null==sendPhoneNumber.phoneNumber||"".equals(sendPhoneNumber.phoneNumber)){
					blank++;
					continue;
				}else if (!Texts.isChinaPhoneLegal(sendPhoneNumber.phoneNumber)){
					invalid++;
					continue;
				}else{
					validNumbers.add(sendPhoneNumber);
				}
			}
			// Failures are blank entries plus invalid ones. For example, 10 entries with 2
			// blank and 1 invalid show success 7, failure 3.
			Toaster.show(getActivity(),"成功导入:"+validNumbers.size()+"条,失败:"+(invalid+blank)+"条");
			// The posted list itself is emptied and refilled with only the valid entries.
			list.clear();
			list.addAll(validNumbers);
			//去空白数据
			List<SendPhoneNumber> numberList=new ArrayList<>();
			// Existing rows that hold a number are kept in their order, and empty rows are dropped
			// so imports are not placed after blanks.
			for (int i=0;i<adapter.getCount();i++){
				SendPhoneNumber sendPhoneNumber=(SendPhoneNumber) adapter.getItem(i);
				Timber.d("number is  :"+sendPhoneNumber.phoneNumber);
				if (null==sendPhoneNumber.phoneNumber||"".equals(sendPhoneNumber.phoneNumber)){
					continue;
				}else{
					numberList.add(sendPhoneNumber);
				}
			}
			// Imported numbers follow the kept rows; duplicates between the two groups are not
			// removed here.
			numberList.addAll(list);
			// Pads with empty rows up to DEFAULT_CAPACITY. For example, 5 kept plus 3 imported
			// gives 8 rows and 12 blanks, 20 in all, while 25 rows get no padding.
			if (numberList.size()<DEFAULT_CAPACITY){
				int blanks=DEFAULT_CAPACITY-numberList.size();
				for (int i=0;i<blanks;i++){
					numberList.add(new SendPhoneNumber());
				}
			}
			adapter.clear();
            adapter.addAll(numberList);
            adapter.notifyDataSetChanged();
        };
    };
}
