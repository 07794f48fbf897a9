/*
 * An enum of four constants, SMS through Telegram, carrying no data or behaviour.
 */
package model;

public enum LoginType {
    SMS,
    WhatsApp,
    WhatsAppSms,
    Telegram
}
