/*
 * Lists clan notifications for one session and lets the user answer join requests, open related
 * pages or delete entries. Startup subscribes to EventBus event 6822, registers with the
 * LivePresenter singleton, resets the session's unread count and requests page 0. Loaded items are
 * appended to the shared messages list behind the adapter. Agree and reject go through
 * ClanJoinManager, and the resulting 6822 event writes the answer onto the matching item and saves
 * it. onDestroy removes both registrations before releasing the list.
 */
package com.quavovo.hsing.activity;

import app.event.EventBus;
import app.session.ClanMessageManager;
import app.session.SessionManager2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.dialog.DialogClickListener;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.ClanMsgItem;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.DialogHandle;
import com.quavovo.hsing.views.NoDataView2;
import com.quavovo.hsing.views.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;

import listener.ItemChildClickListener;
import common.ClanJoinManager;
import common.LivePresenter;
import app.util.ResourceProvider;
import app.util.StringFormatter;
import app.util.ToolbarHelper;
import adapter.ClanMessageAdapter;

public class SessionClanActivity extends BasicActivity implements AdapterView.OnItemLongClickListener, ItemChildClickListener, LivePresenter.Listener, EventBus.EventListener {

    private ArrayList<ClanMsgItem> messages;
    private NoDataView2 emptyView;
    private ListView messageList;
    private ClanMessageAdapter messageAdapter;
    private ConfirmDialog confirmDialog;
    /**
     * Taken from the extra_session_id extra, defaulting to 0, and used only to zero the unread
     * count.
     */
    private int sessionId;

    /**
     * Agreeing asks for confirmation first. handleJoinRequest with true runs only from the
     * positive button, and cancel just closes the dialog.
     */
    private void showJoinConfirmDialog(int index) {
        final ClanMsgItem clanItem = this.messages.get(index);
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setGravity(Gravity.CENTER);
        dialog.setMessage(StringFormatter.format(HSingApplication.getResString(R.string.accept_user_join_clan_tip), clanItem.mName));

        dialog.setNegativeButton(HSingApplication.getResString(R.string.cancel), new DialogClickListener() {
            @Override
            public void onClick(DialogHandle dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.setPositiveButton(HSingApplication.getResString(R.string.confirm), new DialogClickListener() {
            @Override
            public void onClick(DialogHandle dialog, int which) {
                ClanJoinManager.getInstance().handleJoinRequest(clanItem.mId, clanItem.mClanId, clanItem.mUid, true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.session_clan);

        ToolbarHelper.setup(getToolbar(), this, R.string.clan_notice, backClickListener);
        // The 6822 subscription delivers results of join answers to onEvent.
        EventBus.getInstance().subscribe(this, 6822);
        LivePresenter.getInstance().register(this);

        Intent intent = getIntent();
        this.sessionId = intent.getIntExtra("extra_session_id", 0);

        // Opening the screen counts as reading the session, so its unread count is reset to 0.
        SessionManager2.getInstance(getApplicationContext()).setUnreadCount(this.sessionId, 0);

        initMessageList();
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getInstance().unsubscribe(this);
        LivePresenter.getInstance().unregister(this);
        if (messages != null) {
            messages.clear();
            messages = null;
        }
    }

    private void initMessageList() {
        messages = new ArrayList<ClanMsgItem>();
        messageList = (ListView) findViewById(R.id.ptr_recyclerview);
        messageAdapter = new ClanMessageAdapter(this, messages, this);
        messageList.setDivider(null);
        messageList.setAdapter(messageAdapter);
        messageList.setOnItemLongClickListener(this);
        emptyView = (NoDataView2) findViewById(R.id.empty);
        emptyView.setNoDataText(ResourceProvider.getInstance().getString(R.string.no_notice));
    }

    /**
     * Requests the first page. Results come back asynchronously through onMessagesLoaded.
     */
    private void loadMessages() {
        LivePresenter.getInstance().requestPage(0);
    }

    /**
     * Dispatches by which child view of the row at position was clicked.
     */
    @Override
    public void onItemChildClick(int viewId, int position) {
        switch (viewId) {
            case R.id.msg_list_item_answer_agree_btn: {
                showJoinConfirmDialog(position);
                break;
            }

            // Rejecting sends the answer immediately, without a confirmation dialog.
            case R.id.msg_list_item_answer_reject_btn: {
                ClanMsgItem item = this.messages.get(position);
                ClanJoinManager.getInstance().handleJoinRequest(item.mId, item.mClanId, item.mUid, false);
                break;
            }

            case R.id.session_clan_item: {
                ClanMsgItem item = this.messages.get(position);
                // Sub-types 1 and 2 open the user's space. Every other sub-type opens the clan's
                // space, and sub-type 11 also asks for tab 0.
                if (item.mSubType == 1 || item.mSubType == 2) {
                    Intent intent = new Intent(this, UserSpaceActivity.class);
                    intent.putExtra("uid", item.mUid);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ClanSpaceActivity.class);
                    intent.putExtra("extra_clan_id", item.mClanId);
                    if (item.mSubType == 11) {
                        intent.putExtra("extra_default_tab_index", 0);
                    }
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Appends rather than replaces, so repeated deliveries accumulate. A null or empty batch
     * leaves the list unchanged and only rechecks whether to show the empty view.
     */
    @Override
    public void onMessagesLoaded(ArrayList<ClanMsgItem> items) {
        if (items != null && !items.isEmpty()) {
            emptyView.setVisibility(View.INVISIBLE);
            this.messages.addAll(items);
            messageAdapter.notifyDataSetChanged();
        }

        // The empty view is shown only when no messages exist after this batch.
        if (this.messages.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the join-answer result is handled. A failed result leaves items unchanged.
     */
    @Override
    public void onEvent(EventBus.EventMessage msg) {
        if (isFinishing()) return;

        // The message is consumed before its type is checked, so every event reaching this screen
        // is consumed.
        msg.consume();
        switch (msg.what) {
            case 6822: {
                if (msg.success) {
                    Iterator<ClanMsgItem> iterator = this.messages.iterator();
                    ClanMsgItem clanItem = null;
                    while (iterator.hasNext()) {
                        ClanMsgItem item = iterator.next();
                        // Finds the first item whose mId equals the event's targetId and stores
                        // the answer text on it. If none matches, nothing is updated or saved.
                        if (item.mId == ((Integer)msg.targetId).intValue()) {
                            clanItem = item;
                            item.mAnswer = (String) msg.answerText;
                            break;
                        }
                    }

                    if (clanItem != null) {
                        if (!TextUtils.isEmpty((String)msg.message)) {
                            ToastHelper.showText(getApplicationContext(), (CharSequence)msg.message);
                        }

                        messageAdapter.notifyDataSetChanged();
                        // Saves the updated item through ClanMessageManager.
                        ClanMessageManager.getInstance(getApplicationContext()).save(clanItem);
                    }
                }
                break;
            }
        }
    }

    /**
     * Long-press asks before deleting, and returning true keeps the press from also counting as a
     * click.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> view, View itemView, final int index, long id) {
        // The dialog and its negative button are built once and reused for later presses.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setGravity(Gravity.CENTER);
            confirmDialog.setTitle(ResourceProvider.getInstance().getString(R.string.tip_hsing));
            confirmDialog.setMessage(ResourceProvider.getInstance().getString(R.string.delete_sure));
            confirmDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.no), new DialogClickListener() {

                @Override
                public void onClick(DialogHandle dialog, int which) {
                    dialog.cancel();
                }
            });
        }

        // The positive button is set again on every press, so it removes the row at this press's
        // index rather than an earlier one.
        confirmDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.yes), new DialogClickListener() {

            @Override
            public void onClick(DialogHandle dialog, int which) {
                // Removes the item locally, passes it to LivePresenter.deleteItem, then refreshes
                // the list.
                ClanMsgItem msgItem = messages.remove(index);
                if (msgItem != null) {
                    LivePresenter.getInstance().deleteItem(msgItem);
                    messageAdapter.notifyDataSetChanged();
                    // After deleting the last item, the empty view is shown again.
                    if (messages.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

                dialog.cancel();
            }
        });
        confirmDialog.show();
        return true;
    }
}
