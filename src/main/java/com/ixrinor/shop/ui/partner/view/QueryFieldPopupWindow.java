/*
 * Opens a drop-down filter menu under a title TextView as soon as it is constructed, listing
 * QueryField choices. REGION shows two lists, areas in the top list and that area's streets in the
 * child list; the other listed types show one list. Picking a child-list item reports it through
 * OnPopItemClick and dismisses, while the title's color and arrow switch while the menu is open
 * and switch back on dismiss. The title's tag holds the QueryField last bound to it, and that
 * field decides which row is highlighted.
 */
package com.ixrinor.shop.ui.partner.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylalor.app.common.util.AppContext;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.DataConstants;
import com.ixrinor.shop.ui.partner.data.model.QueryField;
import com.sylalor.app.common.util.Texts;

import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

public class QueryFieldPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
	
	/**
	 * Type codes choose the list setup in setPopContent; GROUP_LEVEL_ONE and any unlisted code
	 * reach the default branch, which sets no adapter.
	 */
	public static final int REGION = 1;
	public static final int AUDIT_STATUS = 2;
	public static final int SORT_BY = 3;
	public static final int DEVELOPMENT_STATUS = 4;
	public static final int SCREEN_BY = 5;
	public static final int GROUP_LEVEL_ONE = 10;

	/**
	 * Static, so every instance shares it and it outlives dismiss; it holds the value of the last
	 * area tapped in the REGION top list, starting at "0".
	 */
	public static String areaId = "0";
	
	private TextView title;
	private Context context;

	/**
	 * Index in the current data whose value matches the title's tag, or -1; onBindView colors that
	 * row.
	 */
	private int selectedPosition;

	private QueryFieldAdapter topAdapter;
	private QueryFieldAdapter childAdapter;
	
	private OnPopItemClick popClick;

	/**
	 * Positions whose right icon shows; both adapters read this set and selectedPosition by
	 * position.
	 */
	private HashSet<Integer> showRightIndexes = new HashSet<>();

	public QueryFieldPopupWindow(Context context, int type, List<? extends QueryField> data, View parentView, OnPopItemClick popClick, TextView title) {
		super(context);

		this.context = context;
		this.popClick = popClick;
		this.title = title;

		this.topAdapter = new QueryFieldAdapter(context, data);
		this.selectedPosition = positionOfQueryField(title, data);

		initView(context, type, parentView);
	}

	private void initView(Context context, int type, View parentView){
		View pop_view = View.inflate(context, R.layout.pt_query_field_pop_view, null);

		this.setPopContent(type, pop_view);

		this.setContentView(pop_view);

		this.setWidth(LayoutParams.FILL_PARENT);

		this.setHeight(LayoutParams.WRAP_CONTENT);

		// Being focusable, having a background drawable and taking outside touches together let a
		// tap outside the window dismiss it.
		this.setFocusable(true);

		this.setBackgroundDrawable(new ColorDrawable());

		this.setOutsideTouchable(true);

		int[] location = new int[2];

		parentView.getLocationOnScreen(location);

		// Shown right away, 1 pixel below parentView, so constructing the window is enough to open
		// it.
		this.showAsDropDown(parentView, 0, 1);
		
		this.setOnDismissListener(this);
		
		title.setTextColor(context.getResources().getColor(R.color.pt_text_query_field));

		setTextDrawableRight(context, title, R.drawable.pt_pull_down_triangle);

		pop_view.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				dismiss();
			}
		});
	}

	private void setPopContent(int type, View pop_view){
		ListView top_list_view = (ListView)pop_view.findViewById(R.id.top_query_field_list);
		top_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				areaId = ((QueryField)parent.getItemAtPosition(position)).value();
				// Streets are looked up by the tapped row's position, not by its value.
				childAdapter.setItems(DataConstants.getRegionStreets(position));
			}
		});

		ListView child_list_view = (ListView)pop_view.findViewById(R.id.child_query_field_list);
		child_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				// The only path that reports a choice; in REGION mode, taps in the top list only
				// switch the streets.
				popClick.OnPopItemClickListener(QueryFieldPopupWindow.this, type, (QueryField)parent.getItemAtPosition(position), position);
				
				dismiss();
			}
		});
		
		switch(type)
		{
			case REGION:
				top_list_view.setAdapter(topAdapter);
				
				// The first area's streets fill the child list until another area is tapped.
				childAdapter = new QueryFieldAdapter(context, DataConstants.getRegionStreets(0));
				child_list_view.setAdapter(childAdapter);
				break;
			case AUDIT_STATUS:
			case SORT_BY:
			case DEVELOPMENT_STATUS:
			case SCREEN_BY:
				// Single-list types put their data in the child list, so the same click handler
				// reports the choice.
				top_list_view.setVisibility(View.GONE);
				child_list_view.setAdapter(topAdapter);
				break;
			default:
				break;
		}
	}

	public void setItems(List<? extends QueryField> data){
		// Computed against the new list before the adapter swaps its items, so the highlight
		// follows the title's field by value.
		this.selectedPosition = positionOfQueryField(title, data);

		topAdapter.setItems(data);
	}

	public void bindQueryField(QueryField field){
		bindQueryField(title, field);
	}

	public static void bindQueryField(TextView textView, QueryField field){
		textView.setTag(field);
		// positionOfQueryField later matches the tag, not the shown text, which is shortened by
		// Texts.ellipsizedAtEnd with 4.
		textView.setText(Texts.ellipsizedAtEnd(field.text(), 4));
	}
	
	public static int positionOfQueryField(TextView textView, List<? extends QueryField> data){
		QueryField field = (QueryField)textView.getTag();
		if (field == null){
			return -1;
		}

    	int size = data.size();
		for (int i = 0; i < size; ++i){
			// Matches on value() with TextUtils.equals, so two nulls count as equal, and the first
			// match wins: a tag value "3" against values "1", "3", "3" gives 1.
			if (TextUtils.equals(data.get(i).value(), field.value())){
				return i;
			}
		}
		
		return -1;
	}
	
    @Override
	public void onDismiss(){
		title.setTextColor(context.getResources().getColor(R.color.pt_textColorSecondary));

		setTextDrawableRight(context, title, R.drawable.pt_ic_black_arrow_downward);
	}

	public interface OnPopItemClick {
		void OnPopItemClickListener(QueryFieldPopupWindow pop, int type, QueryField field, int position);
	}
	
	private class QueryFieldAdapter extends ArrayAdapter<QueryField> {

		public QueryFieldAdapter(Context context, List<? extends QueryField> data) {
			super(context, R.layout.pt_query_field_popupwindow_item, (List<QueryField>) data);
		}

		@Override
		public void onBindView(QueryField item, int position, View convertView, boolean selected){
			TextView itemName = (TextView) convertView.findViewById(R.id.item_name);

			Timber.d(">>>>>>>>>>>>>>item text is :"+item.text());
			itemName.setText(item.text());

			ImageView rightIcon = (ImageView)convertView.findViewById(R.id.right_icon);
			// INVISIBLE rather than GONE keeps the icon's space, so the row layout stays the same.
			if (showRightIndexes.contains(position)) {
				rightIcon.setVisibility(View.VISIBLE);
			} else {
				rightIcon.setVisibility(View.INVISIBLE);
			}

			if (selectedPosition == position) {
				itemName.setTextColor(context.getResources().getColor(R.color.pt_text_query_field));
			} else {
				itemName.setTextColor(context.getResources().getColor(R.color.pt_textColorPrimary));
			}
		}
	}

	public static void setTextDrawableRight(Context context, TextView textView, int drawableId){
		Drawable drawable = context.getResources().getDrawable(drawableId);
		if (drawable != null) {
			// setCompoundDrawables draws with these 12 by 6 dp bounds, not the drawable's own
			// size.
			drawable.setBounds(0, 0, AppContext.dip2px(PartnerModel.app(), 12), AppContext.dip2px(PartnerModel.app(), 6));
		}
		
		textView.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * 显示指定item的右侧图标，不影响其余item右侧图标的显示状态
	 * @param showIndexes 需要显示右侧图标的item位置
     */
	public void showRightIcon(int... showIndexes){
		// The set ignores duplicates; only topAdapter is refreshed, so the child list picks up
		// changes at its next bind.
		if (showIndexes != null && showIndexes.length > 0) {
			for (int showIndex : showIndexes) {
				showRightIndexes.add(showIndex);
			}
		}

		if (topAdapter != null) {
			topAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 隐藏指定item的右侧图标，不影响其余item右侧图标的显示状态
	 * @param hideIndexes 需要隐藏右侧图标的item位置
     */
	public void hideRightIcon(int... hideIndexes){
		if (hideIndexes != null && hideIndexes.length > 0) {
			for (int hideIndex : hideIndexes) {
				showRightIndexes.remove(hideIndex);
			}
		}

		if (topAdapter != null) {
			topAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 隐藏所有图标
     */
	public void hideAllRightIcon(){
		showRightIndexes.clear();

		if (topAdapter != null) {
			topAdapter.notifyDataSetChanged();
		}
	}
}
