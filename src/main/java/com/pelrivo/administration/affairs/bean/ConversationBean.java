package com.pelrivo.administration.affairs.bean;

/**
 * 会话
 */
public class ConversationBean {
}
