/*
 * Holds one question, a topic and an answer, filled by Gson from the server's JSON list; there are
 * no setters.
 */
package com.talsaro.ccppinterview;

import java.io.Serializable;

public class QuestionModel implements Serializable {
    private String topic;
    private String answer;

    public String getTopic() {
        return topic;
    }

    public String getAnswer() {
        return answer;
    }
}
