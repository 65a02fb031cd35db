/*
 * Shows one user's chorus works (song type 2) in a paged RecyclerView and lets the user open,
 * comment on, gift or delete them. Loading starts in readIntentExtras, which posts a
 * UserSongsTask; the list is then filled and refreshed through EventBus events. Event 212 replaces
 * the list and asks for page one again, 213 replaces it, 215 appends a page, and 211 removes the
 * deleted item. The items list is shared with the adapter, so every change is followed by
 * notifyDataSetChanged. selectedIndex links an item tap to the delete dialog and to the removal in
 * event 211, and a GetSongCount HTTP call fills chorusCount so later deletions can broadcast the
 * remaining total.
 */
package com.quavovo.hsing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SongFriendsAdapter;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.UserWorksFragment;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;
import com.quavovo.hsing.ui.songfriends.SongFriendsPopWindow;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.DialogHandle;
import com.quavovo.hsing.views.LoadingDialogView;
import com.quavovo.hsing.views.LoadingHelper;
import com.quavovo.hsing.views.NoDataView2;
import com.quavovo.hsing.views.ToastHelper;

import app.dialog.DialogClickListener;

import app.event.EventBus;

import listener.LoadMoreListener;
import listener.OnItemActionListener;

import live.entry.LiveRoomEntry;

import net.HttpClient;
import fq.NetworkUtils;

import kotlin.Unit;

import request.DeleteSongRequest;
import handler.HandlerManager;
import request.UserSongsRequest;
import request.UserSongsTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ActivityLauncher;
import app.util.ApiConfig;
import app.util.JsonUtils;
import app.util.ResourceProvider;
import app.util.ToolbarHelper;

/**
 * Acts as its own Handler callback, EventBus listener, HTTP callback, click listener for the empty
 * view and load-more listener for the adapter.
 */
public class LaunchChorusActivity extends BasicActivity implements Handler.Callback, EventBus.EventListener,
		HttpClient.ApiCallback, View.OnClickListener, LoadMoreListener {

	private LinearLayoutManager layoutManager;
	private RecyclerView recyclerView;
	/**
	 * Set true only after a page of 20 or more entries, and read by onLoadMore to decide whether
	 * another page is requested.
	 */
	private boolean hasMore = false;
	/**
	 * Guards onLoadMore against sending a second page request before the first one's event 215
	 * arrives.
	 */
	private boolean loadingMore = false;
	private SongFriendsAdapter adapter;
	private UserInfo chorusUser;
	/**
	 * Position of the last tapped item, read by both delete dialogs and by event 211 to pick the
	 * song to delete and remove.
	 */
	private int selectedIndex;
	/**
	 * Stays -1 until GetSongCount succeeds; while -1, deletions broadcast nothing.
	 */
	private int chorusCount = -1;
	/**
	 * Counts successful deletions so the broadcast total is chorusCount minus deletedCount; for
	 * example, 10 fetched and 2 deletions broadcasts "8".
	 */
	private int deletedCount = 0;
	private boolean isSelf;

    private Handler messageHandler;
    private SongFriendsPopWindow popupWindow;
    private FrameLayout layout;
    private LoadingDialogView loadingView;

    private int shareType;
    private int shareSongId;
    private String shareSongUrl;
    private ConfirmDialog deleteDialog;
    private NoDataView2 noDataView;
    private ArrayList<SongFriendsCircleItem> items;
    private boolean needRefresh = true;
    private SongFriendsCircleItem sharedSongItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch_chorus);
		ToolbarHelper.init(getToolbar(), this,
				ResourceProvider.getInstance().getString(R.string.launch_chorus_title), backClickListener);
		// Subscribes to the event codes handled in onEvent; onDestroy unregisters the same
		// listener.
		EventBus.getInstance().register(this, 213, 211, 212, 215, 220, 221, 222, 223);
		// Must run before initView, which builds the adapter around the items list and the isSelf
		// flag set here.
		readIntentExtras();
		initView();

		if (NetworkUtils.isConnected()) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("uid", chorusUser.uid);
			params.put("token", HSingApplication.getInstance().getToken());
			params.put("action", "GetSongCount");
			params.put("type", 2); //代表合唱作品

			// Request code 1 is the only code onResult parses, and its reply sets chorusCount.
			HttpClient.request(ApiConfig.baseUrl,"GetSongCount",
							HttpClient.HttpMethod.GET, params, this, 1, null);
		} else {
			if(loadingView != null){
				loadingView.hideLoading();
			}
			ToastHelper.show(
					getApplicationContext(),
					ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
		}
	}

	/**
	 * Picks the gift warning dialog only when the selected item has a chorus gift and mMode is 2;
	 * an out-of-range selectedIndex falls back to the normal dialog.
	 */
	private ConfirmDialog chooseDeleteDialog(Activity activity) {
		SongFriendsCircleItem item =
				(items.size() > selectedIndex && selectedIndex >= 0) ? items.get(selectedIndex) : null;
		if (item != null && item.hasChorusGift() && item.mMode == 2) {
			deleteDialog = createGiftDeleteDialog(activity);
		} else {
			deleteDialog = createNormalDeleteDialog(activity);
		}
		return deleteDialog;
	}

	private void readIntentExtras() {
		int myUserId = HSingApplication.getInstance().getUid();
		chorusUser = (UserInfo) this.getIntent().getSerializableExtra(
				"launch_chorus_userinfo");
		// Missing extras fall back to id 0 and share type 2.
		shareSongId = getIntent().getIntExtra("extra_share_song_id", 0);
		shareSongUrl = getIntent().getStringExtra("extra_share_song_url");
		shareType = getIntent().getIntExtra("extra_share_type", 2);
		sharedSongItem = (SongFriendsCircleItem) getIntent().getSerializableExtra("extra_song_item");
		if (myUserId == chorusUser.uid)
			isSelf = true;
		if (chorusUser != null) {
			// Starts the first load of this user's type-2 songs; the list itself is filled later
			// by onEvent.
			HandlerManager.getInstance().post(
					new UserSongsTask(chorusUser.uid, 2));
		}
		items = new ArrayList<SongFriendsCircleItem>();
		// Messages sent to this Handler are delivered to handleMessage on the main thread.
		messageHandler = new Handler(this);
	}

	private void bindNoDataView() {
		noDataView = (NoDataView2) findViewById(R.id.launch_no_data_view);
		noDataView.setOnClickListener(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Messages that arrive while the activity is finishing are consumed without effect.
		if (isFinishing()) return true;
		if (msg.what == 4) {
			needRefresh = true;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results so the adapter can handle screens it launched itself.
		adapter.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns null to satisfy the Unit result that the runAfterCheck lambda passes back.
	 */
	private Unit openFriendsSongActivity(ArrayList ids, int position, int type) {
        // Passes the ids of every loaded song plus the tapped position, so the target screen
        // receives the whole list and the starting index; extra_type is the 0, 1 or 2 chosen in
        // onItemAction.
        Intent intent = new Intent(LaunchChorusActivity.this, FriendsSongActivity.class);
        intent.putExtra("extra_ids", ids);
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_from", 0);
        ActivityLauncher.start(LaunchChorusActivity.this, intent);
		return null;
    }

	private void showNoDataView(){
		noDataView.setVisibility(View.VISIBLE);
		noDataView.setNoDataText(ResourceProvider.getInstance().getString(R.string.no_works));
	}

	private void initView() {
		loadingView = (LoadingDialogView) findViewById(R.id.loading_view);
        layout = (FrameLayout) findViewById(R.id.launch_layout);
	    recyclerView = (RecyclerView) findViewById(R.id.launch_chorus_recycler_view);
	    bindNoDataView();
	    if (!NetworkUtils.isConnected()) {
		    ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
		    noDataView.showNetError();
		    LoadingHelper.dismiss();
	    }
	    if (isSelf) {
			// Both branches build the same adapter in mode 5 and differ only in the setSelf flag.
			adapter = new SongFriendsAdapter<>(items, 5);
		    adapter.setSelf(true);
	    } else {
		    adapter = new SongFriendsAdapter<>(items, 5);
	        adapter.setSelf(false);
        }

        // Registers the adapter for this activity's lifecycle; onDestroy also calls
        // adapter.release.
        setLifecycleListener(adapter);
        adapter.setLoadMoreListener(this);
        adapter.setOnItemActionListener(new OnItemActionListener() {
			@Override
			public void onItemAction(int id, int position) {
				SongFriendsCircleItem item = items.get(position);
				// Stored before acting so that showDeleteDialog and the later event 211 see the
				// tapped row.
				selectedIndex = position;
				switch(id){
					// Whole row opens with type 0, the comment button with type 2 and the gift
					// button with type 1.
					case R.id.song_friends_layout:
						openSongFriendsAt(position, 0);
						break;
					case R.id.song_friends_item_comment:
						openSongFriendsAt(position, 2);
						break;
					case R.id.song_friends_item_gift:
						openSongFriendsAt(position, 1);
						break;
					case R.id.song_friends_delete:
						showDeleteDialog();
						break;
					default:
						break;
				}
			}
		});

        layoutManager = new LinearLayoutManager(this);
	    recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
	    recyclerView.setAdapter(adapter);
	}

	private ConfirmDialog createNormalDeleteDialog(final Activity activity) {
		deleteDialog = new ConfirmDialog(activity);
		deleteDialog.setContentGravity(Gravity.CENTER);
		deleteDialog.setTitle(ResourceProvider.getInstance().getString(R.string.confirm_delete));
		deleteDialog.setMessage(ResourceProvider.getInstance().getString(R.string.you_will_lost_praise_and_comment));
		deleteDialog.setLeftButton(ResourceProvider.getInstance().getString(R.string.no), new DialogClickListener() {
			@Override
			public void onClick(DialogHandle dialogHandle, int pos) {
				dialogHandle.cancel();
			}
		});
		deleteDialog.setRightButton(ResourceProvider.getInstance().getString(R.string.yes), new DialogClickListener() {
			@Override
			public void onClick(DialogHandle dialogHandle, int pos) {
				deleteDialog.cancel();
				// Checks the index again at confirm time, because events can change the list while
				// the dialog is open.
				if (items.size() > selectedIndex && selectedIndex >= 0) {
					// Event 211 dismisses this loading indicator and removes the item at
					// selectedIndex.
					LoadingHelper.show(LaunchChorusActivity.this, ResourceProvider.getInstance().getString(R.string.deleting), true);
					new DeleteSongRequest(items.get(selectedIndex).mSong.SongId,
							2).send();
				}
			}
		});
		return deleteDialog;
	}

	private ConfirmDialog createGiftDeleteDialog(final Activity activity) {
		deleteDialog = new ConfirmDialog(activity);
		deleteDialog.setContentGravity(Gravity.CENTER);
		deleteDialog.setTitle(ResourceProvider.getInstance().getString(R.string.tip));
		deleteDialog.setMessage(ResourceProvider.getInstance().getString(R.string.delete_chorus_gift_work_tip));
		// Unlike the normal dialog, here the left button deletes and the right button only
		// cancels; the loading indicator is also shown with false instead of true.
		deleteDialog.setLeftButton(ResourceProvider.getInstance().getString(R.string.delete), new DialogClickListener() {
			@Override
			public void onClick(DialogHandle dialogHandle, int pos) {
				dialogHandle.cancel();
				if (items.size() > selectedIndex && selectedIndex >= 0) {
					LoadingHelper.show(activity, ResourceProvider.getInstance().getString(R.string.deleting), false);
					new DeleteSongRequest(items.get(selectedIndex).mSong.SongId,
							2).send();
				}
			}
		});
		deleteDialog.setRightButton(ResourceProvider.getInstance().getString(R.string.i_think), new DialogClickListener() {
			@Override
			public void onClick(DialogHandle dialogHandle, int pos) {
				dialogHandle.cancel();
			}
		});

		return deleteDialog;
	}

	@Override
	public void onResult(int statusCode, String content, int requestCode, Object extra) {
		if (isFinishing()) {
		    return;
		}

		if (200 == statusCode) {
			switch (requestCode) {
				case 1:
					JSONObject json;
					try {
						json = new JSONObject(content);
						int errno = JsonUtils.getCode(json);
						if (errno == 0) {
							chorusCount = json.getInt("response_data");
						}
					} catch (JSONException e) {
					}
					break;
				default:
					break;
			}
		}
	}

	public void openSongFriendsAt(final int position, final int type){
		// Collects SongIds in list order so that position indexes the same song in the new screen.
		final ArrayList ids = new ArrayList<>();
		//拼接ids
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				ids.add(items.get(i).mSong.SongId);
			}
		}
		// The screen opens only when runAfterCheck runs the lambda.
		LiveRoomEntry.Companion.getInstance().runAfterCheck(this,
				() -> openFriendsSongActivity(ids, position, type));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses dialogs and the popup, and drops pending Handler messages, so none of them
		// outlive the activity.
		LoadingHelper.dismiss();
		EventBus.getInstance().unregister(this);
		if (deleteDialog != null) {
			deleteDialog.dismiss();
			deleteDialog = null;
		}
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if (messageHandler != null) {
			messageHandler.removeCallbacksAndMessages(null);
			messageHandler = null;
		}

        adapter.release();
	}

	public void showDeleteDialog() {
		// Rebuilt on every call so the dialog type matches the currently selected item.
		deleteDialog = chooseDeleteDialog(this);
		if (!deleteDialog.isShowing()) {
			deleteDialog.show();
		}
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.launch_no_data_view:
				if(NetworkUtils.isConnected()){
					if(loadingView != null){
						loadingView.showLoading();
					}
					// Retry from the empty view: start id 0 with result code 213 reloads the first
					// page and replaces the list.
					new UserSongsRequest(chorusUser.uid, 0, 213, 2).send();
				}else{
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
					noDataView.showNetError();
				}
				break;
		}
	}

	@Override
    public void onEvent(EventBus.EventMessage evMsg) {
        switch (evMsg.what){
			case 212:
				// Events carry the user id in arg; results for any other user are ignored.
				if (((Integer) evMsg.arg).intValue() != chorusUser.uid) {
					return;
				}
				if (evMsg.success) {
					ArrayList<SongFriendsCircleItem> items = (ArrayList<SongFriendsCircleItem>) evMsg.data;
					for (SongFriendsCircleItem item : items) {
						item.mUserInfo = chorusUser;
					}
                    hasMore = false;
					this.items.clear();
					for(SongFriendsCircleItem item : items) {
						// Skips entries already present, using the items' equals, so duplicates in
						// the result appear once.
						if(!this.items.contains(item)){
							this.items.add(item);
						}
					}

                    adapter.setHasMore(hasMore);
                    adapter.notifyDataSetChanged();
				}
				if(loadingView != null){
					loadingView.showLoading();
				}
				// After the list is shown, a fresh first-page request is sent whose result arrives
				// as event 213.
				new UserSongsRequest(chorusUser.uid, 0, 213, 2).send();
				LoadingHelper.dismiss();
				break;
			case 215:
				if(loadingView != null){
					loadingView.hideLoading();
				}

				// The loading view is hidden before the user check, so a result for another user
				// still hides it.
				if (((Integer) evMsg.arg).intValue() != chorusUser.uid) {
					return;
				}

				// Clearing loadingMore on error lets the next onLoadMore retry the same page.
				if (evMsg.hasError()) {
					loadingMore = false;
					return;
				}

				LoadingHelper.show(LaunchChorusActivity.this, ResourceProvider.getInstance().getString(R.string.loading), true);

				if (evMsg.success) {
					ArrayList<SongFriendsCircleItem> items = (ArrayList<SongFriendsCircleItem>) evMsg.data;
					for(SongFriendsCircleItem item : items) {
						item.mUserInfo = chorusUser;
					}
					this.items.addAll(items);
                    adapter.notifyDataSetChanged();
					// Page size is 20: a count of 12 means the last page and sets hasMore false,
					// while a count of 20 keeps paging.
					if ((int) evMsg.count < 20) {
						hasMore = false;
					} else {
						hasMore = true;
					}
                } else {
					// On a failed page, an extra of true marks the end of the list.
					Object lastPage = evMsg.extra;
					if (lastPage != null && (boolean) lastPage) {
						hasMore = false;
					}
                }
                adapter.setHasMore(hasMore);
				loadingMore = false;
				LoadingHelper.dismiss();
                break;

			case 213:
				if(loadingView != null){
					loadingView.hideLoading();
				}

				if (((Integer) evMsg.arg).intValue() != chorusUser.uid) {
					return;
				}

                // An error with nothing loaded returns early and leaves the empty view as it is.
                if(items.size() == 0 && evMsg.hasError()) {
                    return;
                }
                if (evMsg.success) {
                    ArrayList<SongFriendsCircleItem> items = (ArrayList<SongFriendsCircleItem>) evMsg.data;
                    for (SongFriendsCircleItem item : items) {
                        item.mUserInfo = chorusUser;
                    }

                    this.items.clear();
                    this.items.addAll(items);
                    adapter.notifyDataSetChanged();
					noDataView.hide();
					if (((Integer)evMsg.count).intValue() < 20) {
						hasMore = false;
					} else {
						hasMore = true;
					}
                    adapter.setHasMore(hasMore);
                    // The success path returns here and never reaches the dismiss below, which
                    // runs only for the empty and failure cases.
                    return;
		        } else if (evMsg.empty) {
                    hasMore = false;
                    this.items.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setHasMore(hasMore);
			        showNoDataView();
		        }
				LoadingHelper.dismiss();
                break;

			case 220:
				LoadingHelper.dismiss();
				if (evMsg.hasError()) {
					return;
				}
				// Only arg 1 triggers a redraw here; event 222 below does the same for arg 2.
				if (((Integer) evMsg.arg).intValue() == 1) {
					if (evMsg.success) {
						adapter.notifyDataSetChanged();
					}
				}
				break;

		case 222:
			if (evMsg.hasError()) {
				return;
			}
			if (((Integer) evMsg.arg).intValue() == 2) {
				if (evMsg.success) {
					adapter.notifyDataSetChanged();
				}
			}
			break;

			case 211:
				LoadingHelper.dismiss();
				if (evMsg.success) {
					try {
						// An out-of-range selectedIndex throws into the empty catch, which also
						// skips the count broadcast.
						items.remove(selectedIndex);
						adapter.notifyDataSetChanged();
						if(items.size() == 0) {
							showNoDataView();
						}
						Intent intent = new Intent(UserWorksFragment.A);
						deletedCount++;
						// The count is sent as a string. For example, with chorusCount 5 after the
						// first deletion, "4" is sent.
						intent.putExtra("chorusCount", ""+(chorusCount - deletedCount));
						if(-1 != chorusCount) {
							sendBroadcast(intent);
						}
					} catch (IndexOutOfBoundsException e) {
					}
				} else {
					ToastHelper.show(
							getApplicationContext(),
							ResourceProvider.getInstance().getString(R.string.delete_fail));
				}
				break;
			default:
				break;
        }
    }

	@Override
	public void onLoadMore() {
		// The cursor is the SongId of the last loaded item, so this path needs a non-empty list,
		// and the reply arrives as event 215.
		if (hasMore && !loadingMore) {
			if(loadingView != null){
				loadingView.showLoading();
			}
			new UserSongsRequest(chorusUser.uid, items.get(items.size()-1).mSong.SongId,
					215, 2).send();
			// Set after sending, and cleared in case 215 on success or error.
			loadingMore = true;
		}
	}
}
