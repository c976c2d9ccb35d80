package com.ixrinor.shop.ui.partner.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sylalor.app.common.data.api.ApiException;
import com.sylalor.app.common.util.KeyboardUtils;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.ContactsGroup;
import com.ixrinor.shop.ui.partner.util.StringUtil;
import com.ixrinor.shop.ui.partner.view.wheelview.TosAdapterView;
import com.ixrinor.shop.ui.partner.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分组
 *
 */
public class SelectGroupPopupWindow extends PopupWindow {

    private Context mContext;
    private View mMenuView;

    private WheelView pView, cView, rView;
    private PopGroupAdapter pAdapter, cAdapter, rAdapter;
    // A level with no entries, or whose load failed, is an empty list; its field is then null.
    private List<ContactsGroup> pList = new ArrayList<ContactsGroup>(), cList = new ArrayList<ContactsGroup>(),
            rList = new ArrayList<ContactsGroup>();
    private ContactsGroup province, city, area;
    private IConfirmListener listener;

    // 标记是否使用位置模式
    private boolean locationMode;
    private String adminScope;

    /**
     * Bottom popup with three linked wheels (province, city, area). Each level is loaded by the
     * parent's id, so changing one wheel reloads every wheel below it.
     */
    public SelectGroupPopupWindow(Activity context) {
        super(context);

        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pt_select_group_view, null);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pt_AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release, a touch whose y lies above the content view's top closes the window.
                // Returning true consumes every touch, including those that do not close it.
                int height = mMenuView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        mMenuView.findViewById(R.id.tv_pop_city_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMenuView.findViewById(R.id.tv_pop_city_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是不是有线程正在加载数据
                if (pView.isFillingRunnableFinish() && cView.isFillingRunnableFinish()
                        && rView.isFillingRunnableFinish()) {
                    // The list is always province, city, area in this order, null for a level
                    // without an entry. setSelectPosition reads a list back by the same indices.
                    List<ContactsGroup> contactsGroupList = new ArrayList<ContactsGroup>();
                    contactsGroupList.add(province);
                    contactsGroupList.add(city);
                    contactsGroupList.add(area);
                    String address = StringUtil.spliceAddress(province == null ? null : province.mc,
                            city == null ? null : city.mc, area == null ? null : area.mc);

                    // The window is dismissed before the listener runs, so the listener may open
                    // another window without this one still showing.
                    dismiss();
                    listener.onConfirm(address, contactsGroupList);
                }
            }
        });

        initWheelView(context);
    }

    /**
     * Restores a saved selection. groupList needs at least three entries in province, city, area
     * order, and each is matched by its mc name; a null entry matches none. While locationMode is
     * true, the selection listeners skip their work, so the setSelection calls here do not replace
     * the lists loaded below with level defaults.
     */
    public void setSelectPosition(List<ContactsGroup> groupList) {
        locationMode = true;

        String pName = groupList.get(0) == null ? null : groupList.get(0).mc;
        String cName = groupList.get(1) == null ? null : groupList.get(1).mc;
        String aName = groupList.get(2) == null ? null : groupList.get(2).mc;

        for (int i = 0; i < pList.size(); i++) {
            if (pList.get(i).mc.equals(pName)) {
                pView.setSelection(i);
                // Cities are loaded only for the matching province, using its id and level
                // "2". The city loop below then searches this list.
                cList = loadGroups("" + pList.get(i).id, "2");

                cAdapter.refreshData(cList);
                province = pList.get(i);
                // A new city list voids the earlier city and area until the loops below match.
                city = null;
                area = null;
            }
        }

        for (int i = 0; i < cList.size(); i++) {
            if (cList.get(i).mc.equals(cName)) {
                cView.setSelection(i);
                rList = loadGroups("" + cList.get(i).id, "3");

                rAdapter.refreshData(rList);
                city = cList.get(i);
                area = null;
            }
        }

        for (int i = 0; i < rList.size(); i++) {
            if (rList.get(i).mc.equals(aName)) {
                rView.setSelection(i);
                area = rList.get(i);
            }
        }

        // Cleared so that scrolling by the user triggers the cascading reloads again.
        locationMode = false;
    }

    /**
     * The groups of a level under a parent: an empty list when the load fails or the server sends
     * none.
     */
    private static List<ContactsGroup> loadGroups(String parentId, String level) {
        try {
            List<ContactsGroup> groups = PartnerModel.model().getContactsGroup(parentId, level);
            if (groups != null) return groups;
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return new ArrayList<ContactsGroup>();
    }

    /**
     * Loads level "1" under parent "0", then the cities of the first province and the areas of its
     * first city. All three wheels therefore start at index 0 with matching fields. A failed load
     * leaves that level and those below it empty.
     */
    private void initWheelView(Context context) {
        pList = loadGroups("0", "1");
        if (pList.size() > 0) cList = loadGroups("" + pList.get(0).id, "2");
        if (cList.size() > 0) rList = loadGroups("" + cList.get(0).id, "3");
        province = pList.size() > 0 ? pList.get(0) : null;
        city = cList.size() > 0 ? cList.get(0) : null;
        area = rList.size() > 0 ? rList.get(0) : null;

        pView = (WheelView)mMenuView.findViewById(R.id.wheel1);
        cView = (WheelView)mMenuView.findViewById(R.id.wheel2);
        rView = (WheelView)mMenuView.findViewById(R.id.wheel3);

        pAdapter = new PopGroupAdapter(context, pList);
        cAdapter = new PopGroupAdapter(context, cList);
        rAdapter = new PopGroupAdapter(context, rList);
        pView.setAdapter(pAdapter);
        cView.setAdapter(cAdapter);
        rView.setAdapter(rAdapter);

        // Selection callbacks fire only once a wheel settles. The lookups in the listeners then
        // run once per final position rather than for every item passed during a fling.
        pView.setCallbackDuringFling(false);
        cView.setCallbackDuringFling(false);
        rView.setCallbackDuringFling(false);

        pView.setUnselectedAlpha(0.5f);
        cView.setUnselectedAlpha(0.5f);
        rView.setUnselectedAlpha(0.5f);

        // A province change reloads its cities, picks the first city, reloads that city's areas,
        // and resets both lower wheels to 0. If the province has no cities (or they fail to load),
        // both lower wheels are emptied and the city and area fields are cleared.
        pView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                if (!locationMode) {
                    province = pList.get(position);

                    cList = loadGroups("" + province.id, "2");

                    if (cList != null && cList.size() > 0) {
                        city = cList.get(0);
                        cAdapter.refreshData(cList);

                        rList = loadGroups("" + cList.get(0).id, "3");

                        rAdapter.refreshData(rList);
                        area = rList.size() > 0 ? rList.get(0) : null;

                        cView.setSelection(0);
                        rView.setSelection(0);
                    } else {
                        cAdapter.refreshData(cList);
                        rAdapter.refreshData(null);
                        city = null;
                        area = null;
                    }
                }
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {
            }
        });

        // A city change reloads its areas and, when there are any, moves the area wheel back to
        // its first entry; with none (or a failed load) the area field is cleared.
        cView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                if (!locationMode) {
                    city = cList.get(position);

                    rList = loadGroups("" + city.id, "3");

                    rAdapter.refreshData(rList);

                    if (rList != null && rList.size() > 0) {
                        rView.setSelection(0);
                        ((PopGroupAdapter)rView.getAdapter()).notifyDataSetChanged();
                        area = rList.get(0);
                    } else {
                        area = null;
                    }
                }
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {
            }
        });

        rView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                if (!locationMode) {
                    area = rList.get(position);
                }
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {
            }
        });
    }

    public void setIConfirmListenre(IConfirmListener listener) {
        this.listener = listener;
    }

    public interface IConfirmListener {
        void onConfirm(String address, List<ContactsGroup> contactsGroupList);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Closes the soft keyboard before the window is shown.
        KeyboardUtils.hideKeyboard(anchor);

        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        KeyboardUtils.hideKeyboard(parent);

        super.showAtLocation(parent, gravity, x, y);
    }
}
