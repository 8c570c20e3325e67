/*
 * Spring component that carries out the payment operation by logging the account id and returning
 * a message naming it; the amount is never read.
 */
package org.jboss.tools.example.springmvc.payment;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PaymentProcessorImpl implements PaymentProcessor {
    /**
     * A single static logger, shared by every instance of this class.
     */
    private static final Log LOG = LogFactory.getLog(PaymentProcessorImpl.class);

    @Override
    @Transactional
    public String processPayment(Long accountId, BigDecimal amount) {
        LOG.info("PAYMENT EXIST : ACCOUNT ID: " + accountId);
        return "PAYMENT Exitst ; " + accountId;
    }
}
