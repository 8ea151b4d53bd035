package app.model;

/** A chat message; sendMessageType tells who sent it (the office or this user). */
public class MessageModel {
    public int sendMessageType;
    public String message = "";
    public String saveDate = "";

    public int getDirection() { return sendMessageType; }
    public String getText() { return message; }
}
