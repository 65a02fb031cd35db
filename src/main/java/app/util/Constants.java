package app.util;

/** Names of the files the app keeps under its files folder. */
public final class Constants {
    private Constants() {
    }

    /** The judgements of a recording, written by the score view. */
    public static final String RecordScoreResult = "record_score_result";

    /** The judgements of a replaced take, written by the score view. */
    public static final String ReplaceScoreResult = "replace_score_result";
}
