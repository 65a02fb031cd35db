package com.quavovo.hsing.function.guide;

/** The preview guide's room page, injected through its Hilt base. */
public class PreviewGuideFragment extends Hilt_PreviewGuideFragment {
}
