/*
 * Asks the server for a work's harmonies and acts on them, and hands each answer to the page
 * through LiveData that the page observes. Every request goes through call, which posts the params
 * to an action on ApiConfig.baseUrl, reads the JSON into an ApiResponse of the asked type and
 * passes it to a per-request lambda. A body that cannot be read becomes a data error, and a
 * non-200 status or a missing body becomes a net error, so each lambda always gets a response
 * object. Pick, unpick, praise, unpraise and delete share harmonyParams and operate, which tag the
 * raw answer with the harmony id. The list is paged through listPage, pageAsked and
 * listGeneration, so repeat asks are dropped and answers for an earlier list are ignored.
 */
package harmony;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsHarmonyCommentBean;
import com.quavovo.hsing.mvvm.net.ApiResponse;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyDeleteComment;
import com.quavovo.hsing.ui.harmony.model.HarmonyGetComment;
import com.quavovo.hsing.ui.harmony.model.HarmonyList;
import com.quavovo.hsing.ui.harmony.model.HarmonyOperate;
import com.quavovo.hsing.ui.harmony.model.HarmonyPostComment;
import com.quavovo.hsing.ui.harmony.model.HarmonyWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.util.ApiConfig;
import binding.RequestResult;
import kotlin.Pair;
import net.HttpClient;

/**
 * The harmonies of a work page: the list (Harmony.getList, paged), picking, praising and deleting
 * one, its comments and their replies, and which harmony is shown and played. Each answer reaches
 * the page through a LiveData: a Pair of the id asked about and the server's answer, or a
 * RequestResult.
 */
public class HarmonyViewModel extends ViewModel {
    /**
     * Rows asked per page; a page that comes back with fewer harmonies than this is taken as the
     * last one.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The Integer is the song id the list was asked for, so an observer can check it against the
     * work it shows.
     */
    private final MutableLiveData<Pair<Integer, HarmonyList>> harmonyListResult = new MutableLiveData<>();
    /**
     * Pick, unpick, praise, unpraise and delete each get their own LiveData; the Integer is the
     * harmony id, and the ApiResponse is passed on as read, errors included.
     */
    private final MutableLiveData<Pair<Integer, ApiResponse<HarmonyOperate>>> pickResult = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, ApiResponse<HarmonyOperate>>> unpickResult = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, ApiResponse<HarmonyOperate>>> praiseResult = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, ApiResponse<HarmonyOperate>>> unpraiseResult = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, ApiResponse<HarmonyOperate>>> deleteResult = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, List<HarmonyWrapper>>> commentsResult = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, List<HarmonyWrapper>>> repliesResult = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, Harmony>> detailResult = new MutableLiveData<>();
    private final MutableLiveData<Harmony> harmonyResult = new MutableLiveData<>();
    /**
     * The Boolean is true only when the answer was neither a net error nor an error and carried a
     * comment.
     */
    private final MutableLiveData<Pair<Integer, Boolean>> commentSentResult = new MutableLiveData<>();
    /**
     * True while a comment is being sent, and set to false once its answer comes back.
     */
    private final MutableLiveData<Boolean> commentState = new MutableLiveData<>();
    private final MutableLiveData<RequestResult<HarmonyPostComment>> commentResult = new MutableLiveData<>();
    private final MutableLiveData<RequestResult<HarmonyDeleteComment>> deleteCommentResult = new MutableLiveData<>();
    private final MutableLiveData<RequestResult<HarmonyGetComment>> loadRepliesResult = new MutableLiveData<>();
    private final MutableLiveData<Object> commentExtras = new MutableLiveData<>();
    private final MutableLiveData<Object> requestBundle = new MutableLiveData<>();
    private final MutableLiveData<Integer> deletePosition = new MutableLiveData<>();
    private final MutableLiveData<Integer> replyPosition = new MutableLiveData<>();
    /**
     * Only read here: loadMoreReplies copies its value into replyPosition, so callers set it
     * before asking for more replies.
     */
    private final MutableLiveData<Integer> loadMorePosition = new MutableLiveData<>();
    private final MutableLiveData<Harmony> downloadResult = new MutableLiveData<>();

    private final Gson gson = new Gson();
    private Harmony harmony;
    private Harmony playingHarmony;
    private Harmony selectedHarmony;
    private int listSongId;
    /**
     * listSongId and listPage are the work and the next page that loadList will ask for; 0 and 0
     * mean a fresh list.
     */
    private int listPage;
    /** The page asked for and not yet answered; -1 when none. */
    private int pageAsked = -1;
    /** Grows each time the list starts again; answers asked under an older value are dropped. */
    private int listGeneration;
    private boolean live;

    public MutableLiveData<Pair<Integer, HarmonyList>> getHarmonyListResult() {
        return harmonyListResult;
    }

    public MutableLiveData<Pair<Integer, ApiResponse<HarmonyOperate>>> getPickResult() {
        return pickResult;
    }

    public MutableLiveData<Pair<Integer, ApiResponse<HarmonyOperate>>> getUnpickResult() {
        return unpickResult;
    }

    public MutableLiveData<Pair<Integer, ApiResponse<HarmonyOperate>>> getPraiseResult() {
        return praiseResult;
    }

    public MutableLiveData<Pair<Integer, ApiResponse<HarmonyOperate>>> getUnpraiseResult() {
        return unpraiseResult;
    }

    public MutableLiveData<Pair<Integer, ApiResponse<HarmonyOperate>>> getDeleteResult() {
        return deleteResult;
    }

    public MutableLiveData<Pair<Integer, List<HarmonyWrapper>>> getCommentsResult() {
        return commentsResult;
    }

    public MutableLiveData<Pair<Integer, List<HarmonyWrapper>>> getRepliesResult() {
        return repliesResult;
    }

    public MutableLiveData<Pair<Integer, Harmony>> getDetailResult() {
        return detailResult;
    }

    public MutableLiveData<Harmony> getHarmonyResult() {
        return harmonyResult;
    }

    public MutableLiveData<Pair<Integer, Boolean>> getCommentSentResult() {
        return commentSentResult;
    }

    public MutableLiveData<Boolean> getCommentState() {
        return commentState;
    }

    public MutableLiveData<RequestResult<HarmonyPostComment>> getCommentResult() {
        return commentResult;
    }

    public MutableLiveData<RequestResult<HarmonyDeleteComment>> getDeleteCommentResult() {
        return deleteCommentResult;
    }

    public MutableLiveData<RequestResult<HarmonyGetComment>> getLoadRepliesResult() {
        return loadRepliesResult;
    }

    /** The Bundle that went with the last comment sent. */
    public MutableLiveData<Object> getCommentExtras() {
        return commentExtras;
    }

    /** The Bundle that went with the last delete or replies request. */
    public MutableLiveData<Object> getRequestBundle() {
        return requestBundle;
    }

    public MutableLiveData<Integer> getDeletePosition() {
        return deletePosition;
    }

    public MutableLiveData<Integer> getReplyPosition() {
        return replyPosition;
    }

    public MutableLiveData<Integer> getLoadMorePosition() {
        return loadMorePosition;
    }

    public MutableLiveData<Harmony> getDownloadResult() {
        return downloadResult;
    }

    /** The first page (refresh) or the next page of the work's harmony rows. */
    public void loadList(int songId, boolean refresh) {
        // A refresh or another work starts over at page 0, with a new generation so that answers
        // still on their way for the old list are dropped, and with no page counted as asked.
        if (refresh || songId != listSongId) {
            listSongId = songId;
            listPage = 0;
            listGeneration++;
            pageAsked = -1;
        }
        // Copied into locals so the answer lambda compares against the values of this request, not
        // against the fields as they stand when the answer comes back.
        int page = listPage;
        int generation = listGeneration;
        // The last row may be bound again before the next page comes: that page is asked once.
        if (!refresh && page == pageAsked) {
            return;
        }
        // Example: the first call asks for page 0 and sets pageAsked to 0; binding the last row
        // again before the answer finds page == pageAsked and returns, while a refresh skips that
        // check and asks for page 0 again.
        pageAsked = page;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("sid", songId);
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        Type type = new TypeToken<ApiResponse<List<Harmony>>>() { }.getType();
        this.<List<Harmony>>call("Harmony.getList", params, type, response -> {
            // An answer from an older generation, such as one for page 2 that arrives after a
            // refresh, is dropped before it can touch pageAsked or listPage.
            if (generation != listGeneration) {
                return;
            }
            // Cleared before the null check, so an answer without a list leaves listPage unchanged
            // and the next call asks for the same page again.
            pageAsked = -1;
            List<Harmony> harmonies = response.response_data;
            if (harmonies == null) {
                return;
            }
            ArrayList<HarmonyWrapper> rows = new ArrayList<>();
            for (Harmony h : harmonies) {
                rows.add(new HarmonyWrapper(h, null, null));
                // Its comments follow it.
                if (h.getComments() != null) {
                    for (FriendsHarmonyCommentBean comment : h.getComments()) {
                        rows.add(new HarmonyWrapper(null, comment, null));
                    }
                }
            }
            // The page only advances on a usable answer: after page 0 comes back, listPage is 1.
            listPage = page + 1;
            // HarmonyList gets the rows, whether this was the last page (fewer than PAGE_SIZE
            // harmonies, e.g. 7) and whether it was the first; the count is of harmonies, not
            // rows, because comments add rows.
            harmonyListResult.setValue(new Pair<>(songId, new HarmonyList(rows, harmonies.size() < PAGE_SIZE, page == 0)));
        });
    }

    /** type says where the pick came from (the page's list or the avatars). */
    public void pickHarmony(int songId, int harmonyId, int type) {
        // type is sent along with the shared uid, sid and hid.
        Map<String, Object> params = harmonyParams(songId, harmonyId);
        params.put("type", type);
        operate("Harmony.pick", params, harmonyId, pickResult);
    }

    public void unpickHarmony(int songId, int harmonyId) {
        operate("Harmony.unpick", harmonyParams(songId, harmonyId), harmonyId, unpickResult);
    }

    public void likeHarmony(int songId, int harmonyId) {
        operate("Harmony.praise", harmonyParams(songId, harmonyId), harmonyId, praiseResult);
    }

    public void unlikeHarmony(int songId, int harmonyId) {
        operate("Harmony.unpraise", harmonyParams(songId, harmonyId), harmonyId, unpraiseResult);
    }

    public void deleteHarmony(int songId, int harmonyId) {
        operate("Harmony.delete", harmonyParams(songId, harmonyId), harmonyId, deleteResult);
    }

    /** One harmony by its id; harmonyResult gets it (null when it could not be had). */
    public void loadHarmony(int harmonyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("hid", harmonyId);
        Type type = new TypeToken<ApiResponse<Harmony>>() { }.getType();
        // The same data goes to harmonyResult on its own and to detailResult paired with the id
        // that was asked for.
        this.<Harmony>call("Harmony.get", params, type, response -> {
            harmonyResult.setValue(response.response_data);
            detailResult.setValue(new Pair<>(harmonyId, response.response_data));
        });
    }

    public void sendComment(String text, int answerUid, long answerId, String answerNick, String answerText,
                            int commentType, int harmonyId, Bundle bundle) {
        // The bundle and the sending state are posted before the request, so observers see them
        // before any answer arrives.
        commentExtras.setValue(bundle);
        commentState.setValue(true);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("hid", harmonyId);
        params.put("content", text);
        params.put("answer_uid", answerUid);
        params.put("answer_id", answerId);
        params.put("type", commentType);
        Type type = new TypeToken<ApiResponse<FriendsHarmonyCommentBean>>() { }.getType();
        this.<FriendsHarmonyCommentBean>call("Harmony.sendComment", params, type, response -> {
            // commentState turns false on every answer, whether it failed or not.
            commentState.setValue(false);
            boolean ok = !response.isNetError && !response.isError() && response.response_data != null;
            commentSentResult.setValue(new Pair<>(harmonyId, ok));
            // commentResult tells three cases apart: a net error gives failure, a server error
            // gives error with the server's message, and anything else gives success, which still
            // holds ok false when the answer carried no comment.
            if (response.isNetError) {
                commentResult.setValue(RequestResult.failure(0, null, null));
            } else if (response.isError()) {
                commentResult.setValue(RequestResult.error(0, null, response.response_status.message));
            } else {
                commentResult.setValue(RequestResult.success(new HarmonyPostComment(ok, response.response_data)));
            }
        });
    }

    public void deleteHarmonyComment(int harmonyId, int commentId, Bundle extra) {
        requestBundle.setValue(extra);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("hid", harmonyId);
        params.put("comment_id", commentId);
        Type type = new TypeToken<ApiResponse<Boolean>>() { }.getType();
        // A missing answer value counts as false through Boolean.TRUE.equals.
        this.<Boolean>call("Harmony.deleteComment", params, type, response -> deleteCommentResult.setValue(
                toResult(response, new HarmonyDeleteComment(Boolean.TRUE.equals(response.response_data)))));
    }

    /** The replies after commentId under the harmony's comment thread. */
    public void loadMoreReplies(int harmonyId, int commentId, Bundle bundle) {
        requestBundle.setValue(bundle);
        Integer position = loadMorePosition.getValue();
        replyPosition.setValue(position);
        Map<String, Object> params = new HashMap<>();
        params.put("hid", harmonyId);
        params.put("comment_id", commentId);
        Type type = new TypeToken<ApiResponse<List<FriendsHarmonyCommentBean>>>() { }.getType();
        // Replies go out twice: once as a RequestResult, and once as wrapper rows paired with the
        // harmony id; with no data, the rows list is empty rather than null.
        this.<List<FriendsHarmonyCommentBean>>call("Harmony.getReplies", params, type, response -> {
            loadRepliesResult.setValue(toResult(response, new HarmonyGetComment(response.response_data)));
            ArrayList<HarmonyWrapper> rows = new ArrayList<>();
            if (response.response_data != null) {
                for (FriendsHarmonyCommentBean bean : response.response_data) {
                    rows.add(new HarmonyWrapper(null, bean, null));
                }
            }
            repliesResult.setValue(new Pair<>(harmonyId, rows));
        });
    }

    /** Saves the harmony's recording on this device; downloadResult gets it with its local path. */
    public void downloadHarmony(Harmony harmony) {
        // A null harmony posts nothing.
        if (harmony == null) {
            return;
        }
        if (harmony.getLocalPath() == null) {
            // Only a harmony without a local path gets one, built from the cache directory and its
            // id (id 42 gives harmony_42.m4a there); the same object, now changed, is posted.
            harmony.setLocalPath(HSingApplication.getContext().getCacheDir() + "/harmony_" + harmony.getId() + ".m4a");
        }
        downloadResult.setValue(harmony);
    }

    public void setHarmony(Harmony harmony) {
        this.harmony = harmony;
    }

    public Harmony getHarmony() {
        return harmony;
    }

    public void selectHarmony(Harmony harmony) {
        selectedHarmony = harmony;
    }

    public void setPlayingHarmony(Harmony harmony) {
        playingHarmony = harmony;
    }

    public Harmony getPlayingHarmony() {
        return playingHarmony;
    }

    /** The player moved to a live room (isLive) or back to the work songId. */
    public void setPlayerState(int songId, boolean isLive) {
        // Going live drops the playing harmony; going back leaves it as it was.
        live = isLive;
        if (isLive) {
            playingHarmony = null;
        }
    }

    /** Drops the harmony shown in preview and the one selected. */
    public void clearPreviewState() {
        harmony = null;
        selectedHarmony = null;
    }

    /** Forgets the work's list and every harmony held. */
    public void clear() {
        // Afterwards listSongId is 0, so the next loadList for any work with a nonzero id starts a
        // new list and a new generation.
        clearPreviewState();
        playingHarmony = null;
        listSongId = 0;
        listPage = 0;
    }

    private static Map<String, Object> harmonyParams(int songId, int harmonyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("sid", songId);
        params.put("hid", harmonyId);
        return params;
    }

    /**
     * The answer is passed on whole, paired with harmonyId so the observer knows which row it
     * concerns.
     */
    private void operate(String action, Map<String, Object> params, int harmonyId,
                         MutableLiveData<Pair<Integer, ApiResponse<HarmonyOperate>>> target) {
        Type type = new TypeToken<ApiResponse<HarmonyOperate>>() { }.getType();
        this.<HarmonyOperate>call(action, params, type, response -> target.setValue(new Pair<>(harmonyId, response)));
    }

    /**
     * The net error check comes first; a response that is neither a net error nor an error gives
     * success with the data the caller built beforehand.
     */
    private static <T, R> RequestResult<R> toResult(ApiResponse<T> response, R data) {
        if (response.isNetError) {
            return RequestResult.failure(0, null, null);
        }
        if (response.isError()) {
            return RequestResult.error(0, null, response.response_status.message);
        }
        return RequestResult.success(data);
    }

    /** Calls the server and hands back its answer read as type; a failed call gives a net error. */
    private <T> void call(String action, Map<String, Object> params, Type type, Consumer<ApiResponse<T>> onAnswer) {
        // The callback's requestId and extra are not used; only status and result decide the
        // response.
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            ApiResponse<T> response = null;
            // Only a 200 status with a body is read; a body that Gson cannot read into type
            // becomes a data error instead of throwing.
            if (status == 200 && result != null) {
                try {
                    response = gson.fromJson(result, type);
                } catch (RuntimeException e) {
                    response = new ApiResponse<>();
                    response.isDataError = true;
                }
            }
            // Any other status, or a missing body, becomes a net error, so onAnswer never gets
            // null.
            if (response == null) {
                response = new ApiResponse<>();
                response.isNetError = true;
            }
            // The lambdas called here use setValue, which LiveData only accepts on the main
            // thread.
            onAnswer.accept(response);
        }, 0, null);
    }
}
