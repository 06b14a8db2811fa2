/*
 * Holds one survey question with its answer count and all options packed into a single string, and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * share a three-value order of string, int and string, and CREATOR links that constructor to
 * Android's unmarshalling.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 问卷调查数据模型
 *
 */
public class TMdsUserSelection implements Parcelable {
    /**
     * 问题标题
     */
    public String question;
    /**
     * 选项数目
     */
    public int answerNum;

    /**
     * 存储选项信息的字符串
     */
    public String answers;

    /**
     * answerNum is stored as given and is never checked against the contents of answers.
     */
    public TMdsUserSelection(String question, int answerNum, String answers) {
        this.question = question;
        this.answerNum = answerNum;
        this.answers = answers;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public String getAnswers() {
        return answers;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public void setAnswers(String answer) {
        this.answers = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }


    @Override
    public String toString() {
        // answers is printed without quotes, unlike question, so a null answers shows as
        // answers=null.
        return "TMdsUserSelection{" +
                "question='" + question + '\'' +
                ", answerNum=" + answerNum +
                ", answers=" + answers +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes without changing the Parcel constructor would make it read
        // answerNum from the wrong position.
        dest.writeString(this.question);
        dest.writeInt(this.answerNum);
        dest.writeString(this.answers);
    }

    public TMdsUserSelection() {
        // Zero matches the int default; question and answers stay null until they are set.
        this.answerNum = 0;
    }

    protected TMdsUserSelection(Parcel in) {
        this.question = in.readString();
        this.answerNum = in.readInt();
        this.answers = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparcelling this type.
     */
    public static final Creator<TMdsUserSelection> CREATOR = new Creator<TMdsUserSelection>() {
        @Override
        public TMdsUserSelection createFromParcel(Parcel source) {
            return new TMdsUserSelection(source);
        }

        @Override
        public TMdsUserSelection[] newArray(int size) {
            return new TMdsUserSelection[size];
        }
    };
}
