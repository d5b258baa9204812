package com.cyvolio.downloadprovider.member.payment.external;

import java.util.Observer;

/**
 * Observer of pay results: update() receives the PayResultBean of each finished payment.
 */
public abstract class PaymentObserver implements Observer {
}
