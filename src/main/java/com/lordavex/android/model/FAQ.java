/*
 * Pairs a question with its answer, built by the public constructor or by fromJson, which uses the
 * private constructor and turns missing keys into empty strings. A null JSON object yields null.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：FAQ
 */

public class FAQ {
    private String question;
    private String answer;

    private FAQ() {
    }

    /**
     * Arguments come answer first, then question.
     */
    public FAQ(String answer, String question) {
        this.answer = answer;
        this.question = question;
    }

    public static FAQ fromJson(JSONObject faqObject) throws JSONException {
        FAQ faq = null;
        if (faqObject == null) {

        } else {
            faq = new FAQ();
            faq.answer = faqObject.optString("answer");
            faq.question = faqObject.optString("question");
        }
        return faq;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
