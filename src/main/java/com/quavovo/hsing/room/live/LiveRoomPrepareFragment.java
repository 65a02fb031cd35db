/*
 * Holding page for a live room. It shows a cover image, either the room cover from the prepare
 * data or the anchor's head image, and can add a LiveRoomFragment as a child in frame_layout.
 * setShowLiveRoom is the entry point. A show request made before this fragment is added stays in
 * pendingVisible, and it runs when the activity-scoped LiveRoomWrapperViewModel's showLiveRoomData
 * delivers a value. The child's finish callback either posts TRUE to that LiveData or brings the
 * cover back. hideLiveRoomFragment leaves the room, removes the child and hides the cover.
 */
package com.quavovo.hsing.room.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import image.ImageLoader;

import app.databinding.FragmentLiveRoomPrepareBinding;
import app.util.UserManager;

import com.quavovo.hsing.fragment.BasicLazyLoadFragment;
import com.quavovo.hsing.model.LiveRoomPrepareData;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.viewmodel.LiveRoomWrapperViewModel;

import hh.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.entry.LiveRoomEntry;

public final class LiveRoomPrepareFragment extends BasicLazyLoadFragment {
   /**
    * Argument keys; Companion exposes them so callers can fill the arguments bundle with the same
    * strings.
    */
   private static final String KEY_DATA = "extar_data";
   private static final String KEY_FIRST_LOAD = "extar_first_load";
   public static final int defaultValue = 8;
   public static final LiveRoomPrepareFragment.Companion Companion = new LiveRoomPrepareFragment.Companion((DefaultConstructorMarker)null);
   /**
    * Set in onCreateView. getBinding throws if it is read before then.
    */
   public FragmentLiveRoomPrepareBinding binding;
   private LiveRoomFragment liveRoomFragment;
   private LiveRoomPrepareData prepareData;
   /**
    * Three states: TRUE means a show request is waiting, FALSE means the last request was a hide,
    * and null means nothing is pending because the show has run.
    */
   private Boolean pendingVisible;
   /**
    * Assigned in onActivityCreated; the callbacks throw if they run before that.
    */
   private LiveRoomWrapperViewModel viewModel;

   /**
    * Static bridges that let the anonymous callbacks below reach this fragment's private members.
    */
   public static final void triggerShowLiveRoom(LiveRoomPrepareFragment fragment) {
      fragment.showLiveRoomFragment();
   }

   public static final String getKeyData() {
      return KEY_DATA;
   }

   public static final String getKeyFirstLoad() {
      return KEY_FIRST_LOAD;
   }

   public static final Boolean getPendingVisible(LiveRoomPrepareFragment fragment) {
      return fragment.pendingVisible;
   }

   public static final LiveRoomWrapperViewModel getViewModel(LiveRoomPrepareFragment fragment) {
      return fragment.viewModel;
   }

   public static final void setPendingVisible(LiveRoomPrepareFragment fragment, Boolean pendingVisible) {
      fragment.pendingVisible = pendingVisible;
   }

   public final FragmentLiveRoomPrepareBinding getBinding() {
      FragmentLiveRoomPrepareBinding binding = this.binding;
      if (binding == null) {
         // Throws UninitializedPropertyAccessException when called before onCreateView has stored
         // the binding.
         Intrinsics.throwUninitializedPropertyAccessException("mBinder");
      }

      return binding;
   }

   public final void setBinding(final FragmentLiveRoomPrepareBinding binding) {
      this.binding = binding;
   }

   public final LiveRoomFragment getLiveRoomFragment() {
      return this.liveRoomFragment;
   }

   private final void showLiveRoomFragment() {
      // A second call while a child exists does nothing. Only hideLiveRoomFragment clears the
      // field, so a new child can be built.
      if (this.liveRoomFragment == null) {
         FragmentManager fm = this.getChildFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fm, "childFragmentManager");
         FragmentTransaction beginTransaction = fm.beginTransaction();
         Intrinsics.checkNotNullExpressionValue(beginTransaction, "fm.beginTransaction()");
         LiveRoomFragment fragment = new LiveRoomFragment();
         this.liveRoomFragment = fragment;
         Intrinsics.checkNotNull(fragment);
         // The child gets this fragment's arguments, so it sees the same room data and keys.
         fragment.setArguments(this.getArguments());
         LiveRoomFragment roomFragment = this.liveRoomFragment;
         Intrinsics.checkNotNull(roomFragment);
         roomFragment.setOnFinish(new Function1() {
            @Override
            public Object invoke(Object value) {
               // Bridges the erased Function1 signature to the int overload below; the value
               // passed in must be a Number.
               this.invoke(((Number) value).intValue());
               return Unit.INSTANCE;
            }

            // 0 (the room fragment detached) posts TRUE to the shared view model. Any other value
            // (1: the room finished loading or ended) brings the cover and its shadow back into view.
            public final void invoke(int visibility) {
               if (visibility == 0) {
                  LiveRoomWrapperViewModel model = LiveRoomPrepareFragment.getViewModel(LiveRoomPrepareFragment.this);
                  if (model == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                  }

                  model.getShowLiveRoomData().postValue(Boolean.TRUE);
               } else {
                  ImageView cover = LiveRoomPrepareFragment.this.getBinding().cover;
                  Intrinsics.checkNotNullExpressionValue(cover, "mBinder.cover");
                  ViewUtils.setVisible(cover);
                  ImageView coverShadow = LiveRoomPrepareFragment.this.getBinding().coverShadow;
                  Intrinsics.checkNotNullExpressionValue(coverShadow, "mBinder.coverShadow");
                  ViewUtils.setVisible(coverShadow);
               }

            }
         });
         LiveRoomFragment addedFragment = this.liveRoomFragment;
         Intrinsics.checkNotNull(addedFragment);
         // hideLiveRoomFragment looks the child up by this tag before removing it.
         beginTransaction.add(R.id.frame_layout, addedFragment, "LiveRoomFragment");
         // commit schedules the add rather than running it at once, and it throws if the state has
         // already been saved.
         beginTransaction.commit();
      }

   }

   /**
    * Lets the Java lambda given to observe call the Function1 observer.
    */
   private static final void invokeObserver(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   private final void hideLiveRoomFragment() {
      // Leaves the room whenever a child was created, even if this fragment is no longer added.
      if (this.liveRoomFragment != null) {
         LiveRoomEntry.Companion.getInstance().leaveRoom();
      }

      if (this.isAdded()) {
         if (this.liveRoomFragment != null) {
            FragmentManager fm = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "childFragmentManager");
            FragmentTransaction beginTransaction = fm.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "fm.beginTransaction()");
            // The tag lookup finds nothing while the add is still pending or the child is already
            // gone; the removal is skipped then.
            if (fm.findFragmentByTag("LiveRoomFragment") != null) {
               LiveRoomFragment fragment = this.liveRoomFragment;
               Intrinsics.checkNotNull(fragment);
               beginTransaction.remove(fragment);
            }

            // The removal is committed even after state has been saved. Any exception from commit
            // is caught here so the views below are still hidden and the reference is still cleared.
            try {
               beginTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
            }
         }

         // The cover and shadow are hidden only while added, because the binding holds this
         // fragment's views.
         ImageView cover = this.getBinding().cover;
         Intrinsics.checkNotNullExpressionValue(cover, "mBinder.cover");
         ViewUtils.setGone(cover);
         ImageView coverShadow = this.getBinding().coverShadow;
         Intrinsics.checkNotNullExpressionValue(coverShadow, "mBinder.coverShadow");
         ViewUtils.setGone(coverShadow);
      }

      // Cleared in every case, so the next show builds a fresh child.
      this.liveRoomFragment = null;
   }

   public final void setShowLiveRoom(boolean showLiveRoom) {
      // Recorded first, so a show made before the fragment is added stays TRUE for the LiveData
      // observer, and a hide leaves FALSE.
      this.pendingVisible = showLiveRoom;
      if (!showLiveRoom) {
         this.hideLiveRoomFragment();
      } else if (this.isAdded()) {
         this.showLiveRoomFragment();
         // Cleared after showing, so the observer has nothing left to act on.
         this.pendingVisible = null;
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Bundle args = this.getArguments();
      // The prepare data arrives as a Serializable under KEY_DATA; when it is absent, the anchor's
      // head image is used instead.
      LiveRoomPrepareData data = (LiveRoomPrepareData)(args != null ? args.getSerializable(KEY_DATA) : null);
      this.prepareData = data;
      if (data != null) {
         ImageLoader imageLoader = ImageLoader.getInstance();
         ImageView cover = this.getBinding().cover;
         LiveRoomPrepareData prepareData = this.prepareData;
         Intrinsics.checkNotNull(prepareData);
         imageLoader.displayImage(cover, prepareData.getCover());
      } else {
         UserManager userManager = UserManager.getInstance();
         Bundle anchorArgs = this.getArguments();
         // A missing arguments bundle or key gives anchor id 0.
         int anchorId = anchorArgs != null ? anchorArgs.getInt("extra_anchor_uid", 0) : 0;
         // A cached result is shown immediately. The callback may set the image again if a lookup
         // returns with online true while this page is still added (view work only while added).
         UserInfo cachedInfo = userManager.getUserInfo(anchorId, new UserManager.OnGetUserInfoCallback() {
            @Override
            public void onGetUserInfoCallback(boolean online, UserInfo userInfo, Object obj) {
               if (online && LiveRoomPrepareFragment.this.isAdded()) {
                  ImageLoader imageLoader = ImageLoader.getInstance();
                  ImageView cover = LiveRoomPrepareFragment.this.getBinding().cover;
                  Intrinsics.checkNotNull(userInfo);
                  imageLoader.displayImage(cover, userInfo.getMiddleHeadImg());
               }

            }
         }, null);
         // A non-null return is shown at once, before the callback may set the image again.
         if (cachedInfo != null) {
            ImageLoader.getInstance().displayImage(this.getBinding().cover, cachedInfo.getMiddleHeadImg());
         }
      }

      // A black backing shows until, and behind, the loaded image.
      this.getBinding().cover.setBackgroundColor(ViewUtils.getColor(R.color.pure_black));
      Bundle firstLoadArgs = this.getArguments();
      boolean hideCover;
      // The cover is shown only when KEY_FIRST_LOAD is true. For example, arguments with
      // KEY_FIRST_LOAD true keep cover and shadow visible, while no arguments, or false, hide
      // both.
      if (firstLoadArgs != null) {
         hideCover = !firstLoadArgs.getBoolean(KEY_FIRST_LOAD, false);
      } else {
         hideCover = true;
      }

      if (hideCover) {
         ImageView coverShadow = this.getBinding().coverShadow;
         Intrinsics.checkNotNullExpressionValue(coverShadow, "mBinder.coverShadow");
         ViewUtils.setGone(coverShadow);
         ImageView cover = this.getBinding().cover;
         Intrinsics.checkNotNullExpressionValue(cover, "mBinder.cover");
         ViewUtils.setGone(cover);
      } else {
         ImageView coverShadow = this.getBinding().coverShadow;
         Intrinsics.checkNotNullExpressionValue(coverShadow, "mBinder.coverShadow");
         ViewUtils.setVisible(coverShadow);
         ImageView cover = this.getBinding().cover;
         Intrinsics.checkNotNullExpressionValue(cover, "mBinder.cover");
         ViewUtils.setVisible(cover);
      }

      Bundle resetArgs = this.getArguments();
      if (resetArgs != null) {
         // Reset because the arguments outlive the view, so a re-created view starts with the
         // cover hidden.
         resetArgs.putBoolean(KEY_FIRST_LOAD, false);
      }

      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      // Scoped to the activity, so this page and other users of the same activity share one
      // showLiveRoomData.
      LiveRoomWrapperViewModel model = new ViewModelProvider(activity).get(LiveRoomWrapperViewModel.class);
      this.viewModel = model;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
      }

      LiveData showLiveRoomData = model.getShowLiveRoomData();
      // Bound to the view's lifecycle, so the observer stops when the view is destroyed and is
      // added again with a new view.
      LifecycleOwner owner = this.getViewLifecycleOwner();
      Function1 observer = new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke((Boolean) value);
            return Unit.INSTANCE;
         }

         public final void invoke(Boolean showRoom) {
            // Trace: setShowLiveRoom(true) before attach leaves TRUE. The next delivery shows the
            // child, clears the flag and posts FALSE. That FALSE, when delivered, finds null and
            // does nothing.
            if (Intrinsics.areEqual(LiveRoomPrepareFragment.getPendingVisible(LiveRoomPrepareFragment.this), Boolean.TRUE)) {
               LiveRoomPrepareFragment.triggerShowLiveRoom(LiveRoomPrepareFragment.this);
               LiveRoomPrepareFragment.setPendingVisible(LiveRoomPrepareFragment.this, null);
               LiveRoomWrapperViewModel currentModel = LiveRoomPrepareFragment.getViewModel(LiveRoomPrepareFragment.this);
               if (currentModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
               }

               currentModel.getShowLiveRoomData().postValue(Boolean.FALSE);
            }

         }
      };
      showLiveRoomData.observe(owner, value -> invokeObserver(observer, value));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Lays the page out as an ordinary fragment view instead of showing it as a dialog.
      this.setShowsDialog(false);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment manager adds the returned root to the container
      // itself.
      ViewDataBinding binder = DataBindingUtil.inflate(inflater, R.layout.fragment_live_room_prepare, container, false);
      Intrinsics.checkNotNullExpressionValue(binder, "inflate(inflater, R.layo…repare, container, false)");
      this.setBinding((FragmentLiveRoomPrepareBinding)binder);
      View root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "mBinder.root");
      return root;
   }

   @Override
   protected void onVisibleChanged(boolean isVisible) {
   }

   /**
    * Gives callers the argument keys for building this fragment's bundle.
    */
   public static final class Companion {
      public final String getDataKey() {
         return LiveRoomPrepareFragment.getKeyData();
      }

      public final String getFirstLoadKey() {
         return LiveRoomPrepareFragment.getKeyFirstLoad();
      }

      private Companion() {
         super();
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
