/*
 * Carries a card's settings together with its list of alarms in one Serializable object. CardBean
 * holds the settings and AlarmsBean holds one alarm entry. Both nested classes also implement
 * Serializable, which Java serialization needs for every object reachable from a serialized field.
 * Every member is a plain getter or setter, so values are stored exactly as set with no range or
 * format checks.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

public class CardMessageBean implements Serializable{

    /**
     * card : {"handsFree":1,"nooneTurn":1,"lowPower":5,"powerSave":1,"openRemote":0,"autoLock":1,"noStrange":1,"noShutdown":1,"quietMode":1,"sos":1,"callTime":120,"keyCall":0,"id":1,"manualLockey":1,"changeNotice":1,"sid":2,"alarmSet":1,"userName":"学生"}
     * alarms : [{"hour":"5","cardId":1,"min":"00","id":1,"state":0,"weeki":"1,2,3,4,5,6,7"},{"hour":"6","cardId":1,"min":"00","id":2,"state":0,"weeki":"1,2,3,4,5,6,7"}]
     */

    private CardBean card;
    /**
     * Declared as List, which is not Serializable itself, so serializing this bean succeeds only
     * when the list assigned is a serializable implementation such as ArrayList.
     */
    private List<AlarmsBean> alarms;

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    public List<AlarmsBean> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<AlarmsBean> alarms) {
        this.alarms = alarms;
    }

    /**
     * Most switches are held as Strings although the sample shows numbers. A sample callTime of
     * 120 comes back from getCallTime as the text "120", which must be parsed before any
     * arithmetic.
     */
    public static class CardBean implements Serializable{
        /**
         * handsFree : 1
         * nooneTurn : 1
         * lowPower : 5
         * powerSave : 1
         * openRemote : 0
         * autoLock : 1
         * noStrange : 1
         * noShutdown : 1
         * quietMode : 1
         * sos : 1
         * callTime : 120
         * keyCall : 0
         * id : 1
         * manualLockey : 1
         * changeNotice : 1
         * sid : 2
         * alarmSet : 1
         * userName : 学生
         */

        private String handsFree;
        private String nooneTurn;
        private String lowPower;
        private String powerSave;
        private String openRemote;
        private String autoLock;
        private String noStrange;
        private String noShutdown;
        private String quietMode;
        private String sos;
        private String callTime;
        private String keyCall;
        /**
         * id and sid are int, so unlike the String fields they read 0 rather than null when never
         * set.
         */
        private int id;
        private String manualLockey;
        private String changeNotice;
        private int sid;
        private String alarmSet;
        /**
         * avatar does not appear in the sample payload; when a response omits it, it stays null.
         */
        private String avatar;
        private String userName;

        public String getAlarmSet() {
            return alarmSet;
        }

        public void setAlarmSet(String alarmSet) {
            this.alarmSet = alarmSet;
        }

        public String getAutoLock() {
            return autoLock;
        }

        public void setAutoLock(String autoLock) {
            this.autoLock = autoLock;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns the stored text as is; no conversion to a number happens here.
         */
        public String getCallTime() {
            return callTime;
        }

        public void setCallTime(String callTime) {
            this.callTime = callTime;
        }

        public String getChangeNotice() {
            return changeNotice;
        }

        public void setChangeNotice(String changeNotice) {
            this.changeNotice = changeNotice;
        }

        public String getHandsFree() {
            return handsFree;
        }

        public void setHandsFree(String handsFree) {
            this.handsFree = handsFree;
        }

        /**
         * The accessors for id and sid take and return int, matching their field types, while the
         * other CardBean accessors use String.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKeyCall() {
            return keyCall;
        }

        public void setKeyCall(String keyCall) {
            this.keyCall = keyCall;
        }

        public String getLowPower() {
            return lowPower;
        }

        public void setLowPower(String lowPower) {
            this.lowPower = lowPower;
        }

        public String getManualLockey() {
            return manualLockey;
        }

        public void setManualLockey(String manualLockey) {
            this.manualLockey = manualLockey;
        }

        public String getNoShutdown() {
            return noShutdown;
        }

        public void setNoShutdown(String noShutdown) {
            this.noShutdown = noShutdown;
        }

        public String getNoStrange() {
            return noStrange;
        }

        public void setNoStrange(String noStrange) {
            this.noStrange = noStrange;
        }

        public String getNooneTurn() {
            return nooneTurn;
        }

        public void setNooneTurn(String nooneTurn) {
            this.nooneTurn = nooneTurn;
        }

        public String getOpenRemote() {
            return openRemote;
        }

        public void setOpenRemote(String openRemote) {
            this.openRemote = openRemote;
        }

        public String getPowerSave() {
            return powerSave;
        }

        public void setPowerSave(String powerSave) {
            this.powerSave = powerSave;
        }

        public String getQuietMode() {
            return quietMode;
        }

        public void setQuietMode(String quietMode) {
            this.quietMode = quietMode;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getSos() {
            return sos;
        }

        public void setSos(String sos) {
            this.sos = sos;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One alarm entry: cardId, id and state are int while hour, min and weeki stay text, and every
     * setter stores its argument without range checks.
     */
    public static class AlarmsBean implements Serializable{
        /**
         * hour : 5
         * cardId : 1
         * min : 00
         * id : 1
         * state : 0
         * weeki : 1,2,3,4,5,6,7
         */

        private int cardId;
        /**
         * Text keeps the sample's zero-padded form: a min of "00" stays "00", where an int would
         * read back as 0.
         */
        private String hour;
        private int id;
        private String min;
        /**
         * state is a primitive int, so an alarm whose state was never set reads 0, the same value
         * the sample uses.
         */
        private int state;
        /**
         * Days are kept as one comma-separated String, such as "1,2,3,4,5,6,7" in the sample, and
         * nothing in this class splits it into separate days.
         */
        private String weeki;

        public int getCardId() {
            return cardId;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getWeeki() {
            return weeki;
        }

        public void setWeeki(String weeki) {
            this.weeki = weeki;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
