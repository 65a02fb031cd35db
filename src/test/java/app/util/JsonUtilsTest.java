/*
 * Checks how JsonUtils reads the server's answer envelope. The error field of response_status
 * decides success, the code and message are read from the same object, and response_data holds the
 * payload.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void anAnswerSucceedsWhenItsStatusCarriesNoError() throws Exception {
        JSONObject ok = new JSONObject("{\"response_status\":{\"error\":\"\"},\"response_data\":{\"id\":7}}");
        assertTrue(JsonUtils.isSuccess(ok));
        assertEquals(7, JsonUtils.getData(ok).getInt("id"));
        // With no code in the status, getCode gives 0 and getErrorCode gives an empty string
        // rather than "0".
        assertEquals(0, JsonUtils.getCode(ok));
        assertEquals("", JsonUtils.getErrorCode(ok));

        JSONObject failed = new JSONObject("{\"response_status\":{\"error\":\"busy\",\"code\":409,\"message\":\"try later\"}}");
        assertFalse(JsonUtils.isSuccess(failed));
        assertEquals(409, JsonUtils.getCode(failed));
        // getErrorCode returns the numeric code as text, not the error field's "busy".
        assertEquals("409", JsonUtils.getErrorCode(failed));
        assertEquals("try later", JsonUtils.getMessage(failed));
        // A missing response_data yields an empty array rather than null or an exception.
        assertEquals(0, JsonUtils.getDataArray(failed).length());
        // An answer with no response_status at all counts as failed.
        assertFalse(JsonUtils.isSuccess(new JSONObject("{}")));
    }
}
