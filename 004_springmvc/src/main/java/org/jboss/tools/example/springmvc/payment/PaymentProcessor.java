/*
 * Declares one payment operation, marked to run in a transaction, that returns a status message.
 */
package org.jboss.tools.example.springmvc.payment;

import java.math.BigDecimal;

import org.springframework.transaction.annotation.Transactional;

public interface PaymentProcessor {
    @Transactional
    String processPayment(Long accountId, BigDecimal amount);
}
