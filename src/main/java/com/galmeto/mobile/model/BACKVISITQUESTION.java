package com.galmeto.mobile.model;

/**
 * A question of the return-visit questionnaire as the older version names it; the same fields as
 * the app's own.
 */
public class BACKVISITQUESTION extends com.lordavex.android.model.BACKVISITQUESTION {
}
