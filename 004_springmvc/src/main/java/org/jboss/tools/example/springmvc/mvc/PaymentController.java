/*
 * Handles GET requests to /pay by sending one fixed payment through the injected PaymentProcessor,
 * then rendering the index view.
 */
package org.jboss.tools.example.springmvc.mvc;

import java.math.BigDecimal;

import org.jboss.tools.example.springmvc.payment.PaymentProcessor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("/pay")
public class PaymentController {

  @Autowired
  private PaymentProcessor paymentProcessor;

  @RequestMapping(method = RequestMethod.GET)
  public String pay(Model model) {
     long accountId= 1L;
      // The int constructor gives an exact value with scale 0; accountId is boxed to Long for the
      // call.
      BigDecimal amount= new BigDecimal(1234234);
      paymentProcessor.processPayment(accountId,amount);
      // The processor's returned message is dropped here.
      return "index";
  }
  
}
