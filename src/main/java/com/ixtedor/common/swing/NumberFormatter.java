package com.ixtedor.common.swing;

import com.ixtedor.common.messagepostevent.EnumMessageType;
import com.ixtedor.common.messagepostevent.IMessagePostListener;
import com.ixtedor.common.messagepostevent.MessagePostEvent;
import com.ixtedor.common.swing.text.FixedSizePlainDocument;
import com.ixtedor.common.validator.gui.NumberValidator;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.text.JTextComponent;

/**
 * Validação do que o utilizador insere em componentes de texto (JTextComponent):
 * verificação do tipo de números a inserir e dos valores mínimos e máximos que
 * podem ser inseridos.
 * <P><B>NOTA IMPORTANTE:</B> entre os valores limites extremos, pode incluir ou excluir
 * esses valores aos intervalos, comparando ou pelo mínimo ou pelo máximo com os valores
 * dos limites extremos.<BR>
 * </P>
 */
public class NumberFormatter {

  /**
   * Enumeração que determina se o(s) componente(s) é ou não de números inteiros.
   */
  public enum NumberType {
    /**
     * Para números inteiros.
     */
    INTEGER,
    /**
     * Para números reais.
     */
    FLOAT
  };

  /**
   * Enumeração para indicar os limites extremos do intervalo tendo em que fazer comparação.
   * <ul>
   * <li>CLOSED_CLOSED - comparar sempre inferior = e superior =</li>
   * <li>OPEN_OPEN - comparar sempre inferior &lt; e superior &gt;</li>
   * <li>CLOSED_OPEN - comparar sempre inferior = e superior &gt;</li>
   * <li>OPEN_CLOSED - comparar sempre inferior &lt; e superior =</li>
   * </ul>
   */
  public enum ComparisonType {
    /**
     * Para quando é para comparar usando = nos limites extremos do intervalo,
     */
    CLOSED_CLOSED, /**
     * Para quando é para comparar usando &lt; e &gt; nos limites extremos do intervalo,
     */
    OPEN_OPEN, /**
     * Para quando é para comparar usando = no limite extremos inferior do intervalo
     * e &lt;, no superior do intervalo
     */
    CLOSED_OPEN, /**
     * Para quando é para comparar usando = no limite extremos superior do intervalo
     * e &lt;, no inferior do intervalo
     */
    OPEN_CLOSED
  };

  /**
   * Tipo de número a inserir no(s) componente(s), de acordo com o indicado nas
   * enumerações
   * <B>NumberType</B>.<BR/>
   * Defaul
   * <B>Float</B>
   */
  private NumberType nbtType;
  /**
   * Tipo de mecanismo de comparação para acertar com os bordos na verificação do
   * intervalo, de acordo com o indicado nas enumerações
   * <B>ComparisonType</B>.<BR/>
   * Defaul
   * <B>CLOSED_CLOSED</B>
   */
  private ComparisonType cptType;
  /**
   * Guarda os intervalos<BR/>
   * Ligação
   * <B>Componente</B> -
   * <B>Interval</B>.
   */
  private HashMap<JTextComponent, Interval> mapIntervals;
  /**
   * Guarda o valor anterior, no caso de achar que o valor introduzido no campo de
   * texto não se encontra no intervalo permitido.<BR/>
   * Ligação
   * <B>Componente</B> -
   * <B>Number</B>.
   */
  private HashMap<JTextComponent, Number> mapPreviousValues;
  /**
   * Guarda a mensagem, no caso de achar que o valor (verificado no focusLost)
   * não se encontra dentro do intervalo.<BR/>
   * Ligação
   * <B>Componente</B> -
   * <B>String</B>.
   */
  private HashMap<JTextComponent, String> mapMessages;
  /**
   * Barra de Status para mostrar mensagens de alerta ou de erro.
   */
  private IMessagePostListener jsbStatusBar;
  /**
   * Ficheiro de recursos i18n para as mensagens deste módulo.
   */
  private ResourceBundle rsbMsgs;
  /**
   * Tamanho do campo de texto.
   */
  private static final int DOCUMENT_SIZE = 24;
  /**
   * Objeto de verificação de números inseridos no teclado.
   */
  private NumberValidator inOnlyNumbersObject;

  /**
   * Construtor com dois valores para definição do comportamento dos componentes
   * a verificar.
   *
   * @param inType tipo de números a inserir, segundo a enumeração
   * <B>NumberType</B>
   * @param inComparison tipo de comparação com os limites do intervalo, segundo a enumeração
   * <B>ComparisonType</B>
   */
  public NumberFormatter(NumberType inType, ComparisonType inComparison) {
    super();

    nbtType = inType;
    cptType = inComparison;
    // A null type falls back to FLOAT, and a null comparison falls back to CLOSED_CLOSED, so
    // neither field is ever null afterwards.
    if (nbtType == null) {
      nbtType = NumberType.FLOAT;
    }
    if (cptType == null) {
      cptType = ComparisonType.CLOSED_CLOSED;
    }

    mapIntervals = new HashMap<JTextComponent, Interval>();
    mapPreviousValues = new HashMap<JTextComponent, Number>();
    mapMessages = new HashMap<JTextComponent, String>();

    rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
  }

  /**
   * Esta função serve para quando o componente ganhar o focus: guarda o valor
   * atual, para ser reposto no caso de o novo valor não ser válido.
   *
   * @param inTextComponent tipo que conterá o valor
   */
  private void getValue(JTextComponent inTextComponent) {
    // Runs on focus gained. Text that does not parse, including an empty field, stores 0 or 0.0F.
    // This way verify always finds a previous value of the boxed type it casts to.
    try {
      Integer nbrInt;
      Float nbrFlt;

      if (nbtType == NumberType.INTEGER) {
        nbrInt = Integer.parseInt(inTextComponent.getText());
        mapPreviousValues.put(inTextComponent, nbrInt);
      } else if (nbtType == NumberType.FLOAT) {
        nbrFlt = Float.parseFloat(inTextComponent.getText());
        mapPreviousValues.put(inTextComponent, nbrFlt);
      }

    } catch (NumberFormatException exError) {
      if (nbtType == NumberType.INTEGER) {
        mapPreviousValues.put(inTextComponent, 0);
      } else if (nbtType == NumberType.FLOAT) {
        mapPreviousValues.put(inTextComponent, 0.0F);
      }
    }
  }

  /**
   * Verifica o valor que está inserido no campo respetivo e volta a mostrá-lo.
   * No caso de não terminar corretamente, será colocado o valor anterior.
   *
   * @param inTextComponent campo que conté o valor
   */
  private void verify(JTextComponent inTextComponent) {
    try {
      Integer nbrInt;
      Integer nbrIntInferior;
      Integer nbrIntSuperior;
      Float nbrFltInferior;
      Float nbrFltSuperior;
      Number nbrDefault;
      BigDecimal bigValor;
      BigDecimal bigInferior;
      BigDecimal bigSuperior;
      Interval itv;
      boolean blValid;

      String strMessage;

      if (nbtType == NumberType.INTEGER) {
        // Integer.parseInt also throws NumberFormatException on overflow, e.g. "2147483648". The
        // catch below then restores the previous value.
        nbrInt = Integer.parseInt(inTextComponent.getText());

        itv = mapIntervals.get(inTextComponent);

        // Limits go through intValue, so a Float limit of 2.7F is compared as 2.
        nbrIntInferior = itv.getInferiorLimit().intValue();
        nbrIntSuperior = itv.getSuperiorLimit().intValue();

        // blValid ends true only when the value lies inside the interval. For example, [1, 10]
        // with CLOSED_OPEN accepts 1 to 9.
        if (cptType == ComparisonType.CLOSED_CLOSED || cptType == ComparisonType.CLOSED_OPEN) {
          blValid = nbrInt >= nbrIntInferior;
        } else if (cptType == ComparisonType.OPEN_OPEN || cptType == ComparisonType.OPEN_CLOSED) {
          blValid = nbrInt > nbrIntInferior;
        } else {
          blValid = true;
        }

        if (cptType == ComparisonType.CLOSED_CLOSED || cptType == ComparisonType.OPEN_CLOSED) {
          blValid &= nbrInt <= nbrIntSuperior;
        } else if (cptType == ComparisonType.OPEN_OPEN || cptType == ComparisonType.CLOSED_OPEN) {
          blValid &= nbrInt < nbrIntSuperior;
        }

        // Out of range: the message's %1 and %2 become the limits, then the previous value
        // replaces the text. The message must be registered for this component, or replace is
        // called on null.
        if (blValid == false) {
          if (jsbStatusBar != null) {
            // Colocar a mensagem com o intervalo

            strMessage = (mapMessages.get(inTextComponent)).replace("%1", nbrIntInferior.toString());
            strMessage = strMessage.replace("%2", nbrIntSuperior.toString());

            jsbStatusBar.messagePosted(new MessagePostEvent(inTextComponent, strMessage, EnumMessageType.ERROR_MESSAGE));
          }
          nbrDefault = mapPreviousValues.get(inTextComponent);
          // This cast relies on getValue and addComponentToVerify having stored an Integer for the
          // INTEGER type.
          nbrInt = (Integer) nbrDefault;
        }

        inTextComponent.setText(nbrInt.toString());
      } else if (nbtType == NumberType.FLOAT) {
        // BigDecimal accepts exponent forms, so "1E3" passes and is shown back below as "1E+3".
        bigValor = new BigDecimal(inTextComponent.getText());

        itv = mapIntervals.get(inTextComponent);

        nbrFltInferior = itv.getInferiorLimit().floatValue();
        nbrFltSuperior = itv.getSuperiorLimit().floatValue();

        // Não serão usados os mecanismos de abertura de intervalo.
        bigInferior = new BigDecimal(nbrFltInferior.toString());
        // The limits are built from their decimal text, so a limit of 0.1F stays 0.1, both in the
        // comparison and in the message.
        bigSuperior = new BigDecimal(nbrFltSuperior.toString());

        // BigDecimal.compareTo returns only -1, 0 or 1, so the value is accepted when it equals
        // either limit.
        if (bigValor.compareTo(bigInferior) == -1 || bigValor.compareTo(bigSuperior) == 1) {
          if (jsbStatusBar != null) {
            // Colocar a mensagem com o intervalo
            strMessage = (mapMessages.get(inTextComponent)).replace("%1", bigInferior.toString());
            strMessage = strMessage.replace("%2", bigSuperior.toString());

            jsbStatusBar.messagePosted(new MessagePostEvent(inTextComponent, strMessage, EnumMessageType.ERROR_MESSAGE));
          }
          nbrDefault = mapPreviousValues.get(inTextComponent);
          // The previous value is a Float here, and its toString gives the text, e.g. 2.5F gives
          // "2.5".
          bigValor = new BigDecimal(nbrDefault.toString());
        }

        inTextComponent.setText(bigValor.toString());
      } // Endif do tipo de número.

    } catch (NumberFormatException exError) {
      // Without a status bar the format error is silent, but the previous value is still restored.
      if (jsbStatusBar != null) {
        jsbStatusBar.messagePosted(new MessagePostEvent(inTextComponent, rsbMsgs.getString("Format_Error"), EnumMessageType.ERROR_MESSAGE));
      }
      if (nbtType == NumberType.INTEGER) {
        inTextComponent.setText(((Integer) mapPreviousValues.get(inTextComponent)).toString());
      } else if (nbtType == NumberType.FLOAT) {
        inTextComponent.setText(((Float) mapPreviousValues.get(inTextComponent)).toString());
      }
    }
  }

  /**
   * Função que verifica se os números introduzidos pelo teclado são corretos.
   *
   * @param inKeyEvent evento do teclado
   */
  private void verifyOnlyNumbers(KeyEvent inKeyEvent) {
    // A new validator is built for every typed key, replacing the one kept from the previous key.
    inOnlyNumbersObject = new NumberValidator(inKeyEvent);
  }

  /**
   * Adiciona um campo de tipo texto para verificar os números inseridos, num
   * intervalo de mínimo até ao máximo bem como verificar se o número é valid ou não.
   *
   * @param inTextComponent campo de texto a verificar
   * @param nbrInferior limite inferior do intervalo; se nulo, 0
   * @param nbrSuperior limite superior do intervalo; se nulo, o máximo do tipo de número
   */
  public void addComponentToVerify(JTextComponent inTextComponent, Number nbrInferior, Number nbrSuperior) {
    String strOldValue;
    Interval itv;

    // The text is saved before setDocument, because installing a new document leaves the field
    // empty. It is written back into the fixed-size document right after.
    strOldValue = inTextComponent.getText();

    // With null limits the INTEGER interval is [0, Integer.MAX_VALUE] and the FLOAT one is [0,
    // Float.MAX_VALUE], so negative numbers are refused.
    if (nbrInferior == null) {
      if (nbtType == NumberType.INTEGER) {
        nbrInferior = 0;
      } else if (nbtType == NumberType.FLOAT) {
        nbrInferior = 0.0F;
      }
    }
    if (nbrSuperior == null) {
      if (nbtType == NumberType.INTEGER) {
        nbrSuperior = Integer.MAX_VALUE;
      } else if (nbtType == NumberType.FLOAT) {
        nbrSuperior = Float.MAX_VALUE;
      }
    }
    itv = new Interval(nbrInferior, nbrSuperior);
    // Registering the same component again replaces its interval and message, but adds another
    // pair of listeners.
    mapIntervals.put(inTextComponent, itv);

    try {
      Integer nbrInt;
      Float nbrFlt;

      // Seeds the value to restore in case focus is lost before it is ever gained. Same fallback
      // to 0 or 0.0F as getValue.
      if (nbtType == NumberType.INTEGER) {
        nbrInt = Integer.parseInt(inTextComponent.getText());
        mapPreviousValues.put(inTextComponent, nbrInt);
      } else if (nbtType == NumberType.FLOAT) {
        nbrFlt = Float.parseFloat(inTextComponent.getText());
        mapPreviousValues.put(inTextComponent, nbrFlt);
      }
    } catch (NumberFormatException exError) {
      if (nbtType == NumberType.INTEGER) {
        mapPreviousValues.put(inTextComponent, 0);
      } else if (nbtType == NumberType.FLOAT) {
        mapPreviousValues.put(inTextComponent, 0.0F);
      }
    }

    inTextComponent.setDocument(new FixedSizePlainDocument(DOCUMENT_SIZE));
    inTextComponent.setText(strOldValue);

    inTextComponent.addFocusListener(
      new FocusAdapter() {
        public void focusGained(FocusEvent inFocusEvent) {
          JTextComponent jtfValue;

          jtfValue = (JTextComponent) inFocusEvent.getSource();
          getValue(jtfValue);
        }

        public void focusLost(FocusEvent inFocusEvent) {
          JTextComponent jtfValue;

          jtfValue = (JTextComponent) inFocusEvent.getSource();
          verify(jtfValue);
        }
      } // Fim Adaptador
      );

    inTextComponent.addKeyListener(
      new KeyAdapter() {
        public void keyTyped(KeyEvent inKeyEvent) {
          verifyOnlyNumbers(inKeyEvent);
        }
      } // Fim Adaptador
    );

    // The default message is chosen by comparison type and uses %1 for the lower limit and %2 for
    // the upper limit.
    if (cptType == ComparisonType.CLOSED_CLOSED) {
      mapMessages.put(inTextComponent, rsbMsgs.getString("Out_of_range_closed_closed"));
    } else if (cptType == ComparisonType.CLOSED_OPEN) {
      mapMessages.put(inTextComponent, rsbMsgs.getString("Out_of_range_closed_open"));
    } else if (cptType == ComparisonType.OPEN_CLOSED) {
      mapMessages.put(inTextComponent, rsbMsgs.getString("Out_of_range_open_closed"));
    } else if (cptType == ComparisonType.OPEN_OPEN) {
      mapMessages.put(inTextComponent, rsbMsgs.getString("Out_of_range_open_open"));
    }
  }

  /**
   * Overrides the message for one component. Call it after addComponentToVerify, which otherwise
   * overwrites it. Keep %1 and %2 to show the limits.
   */
  public void setMessage(JTextComponent inComponent, String inMessage) {

    mapMessages.put(inComponent, inMessage);
  }

  // Getters e Setters
  public void setStatusBar(IMessagePostListener statusBar) {
    // May stay null: range and format errors are then not posted, only corrected.
    jsbStatusBar = statusBar;
  }

  /**
   * Classe interna para a definição de intervalo. Para quando é necessário saber os
   * limites do intervalo em que qualquer valor reside.
   *
   */
  private class Interval {

    /**
     * Limite inferior
     */
    private Number nbrInferiorLimit;
    /**
     * Limite superior
     */
    private Number nbrSuperiorLimit;

    /**
     * Construtor único, onde serão definidos os limites do intervalo.
     *
     * @param inInferiorNumber número inferior
     * @param inSuperiorNumber número superior
     */
    private Interval(Number inInferiorNumber, Number inSuperiorNumber) {

      super();

      // Defaul
      nbrInferiorLimit = 0;
      nbrSuperiorLimit = 100;

      // The limits passed in replace the defaults just set. addComponentToVerify always passes
      // non-null limits.
      nbrInferiorLimit = inInferiorNumber;
      nbrSuperiorLimit = inSuperiorNumber;
    }

    /**
     * Getters para devolver o valor do limite inferior do intervalo.
     *
     * @return limite inferior
     */
    private Number getInferiorLimit() {
      return nbrInferiorLimit;
    }

    /**
     * Getters para devolver o valor do limite superior do intervalo.
     *
     * @return limite superior
     */
    private Number getSuperiorLimit() {
      return nbrSuperiorLimit;
    }
  }
}
