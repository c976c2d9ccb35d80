/*
 * Binds SmsTemplet items to swipeable list rows and deletes a template when the row's hidden
 * delete action is tapped. Each row view gets one ViewHolder in onPostCreateView, stored as the
 * view's tag. onBindView takes that holder back and refreshes its text and position. The delete
 * click reads the position and runs the removal on a background thread under a progress dialog.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.sylalor.app.common.data.api.ApiResponseWithMessage;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SmsTemplet;

public class SmsTempletAdapter extends ArrayAdapter<SmsTemplet> {
    /**
     * Used only by the delete task to host its progress dialog.
     */
    final FragmentManager fragmentManager;
    Context context;

    public SmsTempletAdapter(Context context, FragmentManager fragmentManager) {
        super(context, R.layout.pt_item_sms_templet);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onBindView(SmsTemplet item, int position, View view, boolean selected) {
        // The tag was set in onPostCreateView, so each row view handed to this method must have
        // passed through that method first.
        ViewHolder holder = (ViewHolder) view.getTag();
        bindDataToUI(holder, position, item);
    }

    private void bindDataToUI(ViewHolder holder, int position, SmsTemplet item) {
        // Storing the position on every bind keeps the delete handler aimed at the item the row
        // shows now, even when a row view is reused for another item.
        holder.position = position;
        // With a null item the old text stays, so a reused row can still show the previous
        // template.
        if (item != null) {
            holder.name.setText(item.mc);
            holder.tvContext.setText(item.nr);
        }
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
    }

    /**
     * The cast to SwipeLayout requires pt_item_sml_templet's root view to be a SwipeLayout.
     * Otherwise a ClassCastException is thrown when the row is created.
     */
    class ViewHolder extends ViewFinder {
        final SwipeLayout swipeLayout;
        public TextView name, tvContext;
        public int position;

        public ViewHolder(View itemView) {
            super(itemView);
            name = ViewFinder.findView(itemView, R.id.name);
            tvContext = ViewFinder.findView(itemView, R.id.context);
            onClick(R.id.action_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteClick();
                }
            });
            swipeLayout = (SwipeLayout) itemView;
            // PullOut with the right edge shows the delete action sliding in from the right as the
            // row is swiped left.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);

        }


        void onDeleteClick() {
            // getItem uses the position from the latest bind, not the position the holder had when
            // it was created.
            SmsTemplet item = getItem(position);
            deleteTemplet(item);
        }

        public void deleteTemplet(final SmsTemplet item) {
            // The progress dialog is shown through the adapter's FragmentManager. The delete call
            // runs off the UI thread on the default pool.
            new ProgressDialogTask<Void, Void, ApiResponseWithMessage>(fragmentManager, null) {
                @Override
                protected ApiResponseWithMessage doTask(Void... objects) throws Exception {
                    PartnerModel.model().delSmsTempletInfo(item.id);
                    // No response object is passed on, so a failed delete shows up only as an
                    // exception thrown from delSmsTempletInfo.
                    return null;
                }

                @Override
                protected void onStart() {
                    super.onStart();
                    showIndeterminate("正在删除");
                }
            }.executeOnDefaultThreadPool();
        }
    }
}
