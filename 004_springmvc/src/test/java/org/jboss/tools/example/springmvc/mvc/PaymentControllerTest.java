/*
 * Loads AppConfig as a web application context and sends GET /pay through MockMvc. It checks the
 * view the request forwards to, and that exactly one transaction committed, named after
 * PaymentProcessorImpl.processPayment.
 */
package org.jboss.tools.example.springmvc.mvc;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.ArrayList;
import java.util.List;

import org.jboss.tools.example.springmvc.config.AppConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.TransactionExecution;
import org.springframework.transaction.TransactionExecutionListener;
import org.springframework.transaction.support.AbstractPlatformTransactionManager;
import org.springframework.web.context.WebApplicationContext;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = AppConfig.class)
public class PaymentControllerTest {

    @Autowired
    private WebApplicationContext context;

    /**
     * The bean is declared as PlatformTransactionManager. Injecting it by this type works because
     * DataSourceTransactionManager extends AbstractPlatformTransactionManager, which offers
     * addListener.
     */
    @Autowired
    private AbstractPlatformTransactionManager transactionManager;

    @Test
    public void getPayProcessesThePaymentInATransactionAndRendersIndex() throws Exception {
        List<String> committed = new ArrayList<>();
        transactionManager.addListener(new TransactionExecutionListener() {
            @Override
            public void afterCommit(TransactionExecution transaction, Throwable failure) {
                committed.add(transaction.getTransactionName());
            }
        });

        // MockMvc renders no JSP; forwardedUrl checks the resolver's prefix and suffix applied to
        // the view name "index".
        MockMvcBuilders.webAppContextSetup(context).build().perform(get("/pay"))
                .andExpect(status().isOk())
                .andExpect(forwardedUrl("/WEB-INF/views/index.jsp"));

        // By default Spring names a @Transactional method's transaction with the class's full
        // name, a dot and the method name. One entry means the request committed that transaction
        // and no other.
        assertEquals(List.of("org.jboss.tools.example.springmvc.payment.PaymentProcessorImpl.processPayment"), committed);
    }
}
