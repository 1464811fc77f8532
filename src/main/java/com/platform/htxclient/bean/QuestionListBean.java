package com.platform.htxclient.bean;

import java.util.List;

/**
 * One item of the Q&A chat: the user's question (ask), an answer text, or the server's list of
 * questions to pick from; an empty one opens the chat.
 */
public class QuestionListBean {
    public boolean ask;
    public String content;
    public List<QuestionBean> list;

    public static QuestionListBean getAskQuestion(String content) {
        QuestionListBean bean = new QuestionListBean();
        bean.ask = true;
        bean.content = content;
        return bean;
    }

    public static QuestionListBean getAnswerQuestion(String content) {
        QuestionListBean bean = new QuestionListBean();
        bean.content = content;
        return bean;
    }

    public boolean isAsk() {
        return ask;
    }

    public String getContent() {
        return content;
    }

    public List<QuestionBean> getList() {
        return list;
    }

    /**
     * A question the server knows, answered by its id.
     */
    public static class QuestionBean {
        public String id;
        public String question;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }
    }
}
