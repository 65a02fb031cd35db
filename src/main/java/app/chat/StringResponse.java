/*
 * BaseResponse with a String payload, carrying the content that MessageSender reads.
 */
package app.chat;

import com.quavovo.hsing.model.BaseResponse;

public class StringResponse extends BaseResponse<String> {
}
