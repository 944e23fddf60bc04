/*
 * Gson-mapped win, lose, tie and win-streak counts for the user with the given uuid, each an int
 * with a getter and a setter.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class Grade {

    @SerializedName("uuid")
    public long uuid;

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    @SerializedName("lose")
    public int lose;

    @SerializedName("win")
    public int win;

    @SerializedName("tie")
    public int tie;

    @SerializedName("winStreaks")
    public int winStreaks;

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public int getWins() {
        return win;
    }

    public void setWins(int win) {
        this.win = win;
    }

    public int getTie() {
        return tie;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public int getWinStreaks() {
        return winStreaks;
    }

    public void setWinStreaks(int winStreaks) {
        this.winStreaks = winStreaks;
    }


}
