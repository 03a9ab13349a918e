package com.example.nineproject;

/**
 * Generated resource class R. The nested dimen holder gives the integer IDs
 * of the dimension resources.
 */
public final class R {

  public static final class dimen {
    public static final int px1424 = 0x7f06059b;

    public static final int px1425 = 0x7f06059c;

    public static final int px1426 = 0x7f06059d;

    public static final int px1427 = 0x7f06059e;

    public static final int px1428 = 0x7f06059f;

    public static final int px1429 = 0x7f0605a0;

    public static final int px143 = 0x7f06009a;

    public static final int px1430 = 0x7f0605a1;

    public static final int px1431 = 0x7f0605a2;

    public static final int px1432 = 0x7f0605a3;

    public static final int px1433 = 0x7f0605a4;

    public static final int px1434 = 0x7f0605a5;

    public static final int px1435 = 0x7f0605a6;

    public static final int px1436 = 0x7f0605a7;

    public static final int px1437 = 0x7f0605a8;

    public static final int px1438 = 0x7f0605a9;

    public static final int px1439 = 0x7f0605aa;

    public static final int px144 = 0x7f06009b;

    public static final int px1440 = 0x7f0605ab;

    public static final int px1441 = 0x7f0605ac;

    public static final int px1442 = 0x7f0605ad;

    public static final int px1443 = 0x7f0605ae;

    public static final int px1444 = 0x7f0605af;

    public static final int px1445 = 0x7f0605b0;

    public static final int px1446 = 0x7f0605b1;

    public static final int px1447 = 0x7f0605b2;

    public static final int px1448 = 0x7f0605b3;

    public static final int px1449 = 0x7f0605b4;

    public static final int px145 = 0x7f06009c;

    public static final int px1450 = 0x7f0605b5;

    public static final int px1451 = 0x7f0605b6;

    public static final int px1452 = 0x7f0605b7;

    public static final int px1453 = 0x7f0605b8;

    public static final int px1454 = 0x7f0605b9;

    public static final int px1455 = 0x7f0605ba;

    public static final int px1456 = 0x7f0605bb;

    public static final int px1457 = 0x7f0605bc;

    public static final int px1458 = 0x7f0605bd;

    public static final int px1459 = 0x7f0605be;

    public static final int px146 = 0x7f06009d;

    public static final int px1460 = 0x7f0605bf;

    public static final int px1461 = 0x7f0605c0;

    public static final int px1462 = 0x7f0605c1;

    public static final int px1463 = 0x7f0605c2;

    public static final int px1464 = 0x7f0605c3;

    public static final int px1465 = 0x7f0605c4;

    public static final int px1466 = 0x7f0605c5;

    public static final int px1467 = 0x7f0605c6;

    public static final int px1468 = 0x7f0605c7;

    public static final int px1469 = 0x7f0605c8;

    public static final int px147 = 0x7f06009e;

    public static final int px1470 = 0x7f0605c9;

    public static final int px1471 = 0x7f0605ca;

    public static final int px1472 = 0x7f0605cb;

    public static final int px1473 = 0x7f0605cc;

    public static final int px1474 = 0x7f0605cd;

    public static final int px1475 = 0x7f0605ce;

    public static final int px1476 = 0x7f0605cf;

    public static final int px1477 = 0x7f0605d0;

    public static final int px1478 = 0x7f0605d1;

    public static final int px1479 = 0x7f0605d2;

    public static final int px148 = 0x7f06009f;

    public static final int px1480 = 0x7f0605d3;

    public static final int px1481 = 0x7f0605d4;

    public static final int px1482 = 0x7f0605d5;

    public static final int px1483 = 0x7f0605d6;

    public static final int px1484 = 0x7f0605d7;

    public static final int px1485 = 0x7f0605d8;

    public static final int px1486 = 0x7f0605d9;

    public static final int px1487 = 0x7f0605da;

    public static final int px1488 = 0x7f0605db;

    public static final int px1489 = 0x7f0605dc;

    public static final int px149 = 0x7f0600a0;

    public static final int px1490 = 0x7f0605dd;

    public static final int px1491 = 0x7f0605de;

    public static final int px1492 = 0x7f0605df;

    public static final int px1493 = 0x7f0605e0;

    public static final int px1494 = 0x7f0605e1;

    public static final int px1495 = 0x7f0605e2;

    public static final int px1496 = 0x7f0605e3;

    public static final int px1497 = 0x7f0605e4;

    public static final int px1498 = 0x7f0605e5;

    public static final int px1499 = 0x7f0605e6;

    public static final int px15 = 0x7f06001a;

    public static final int px150 = 0x7f0600a1;

    public static final int px1500 = 0x7f0605e7;

    public static final int px1501 = 0x7f0605e8;

    public static final int px1502 = 0x7f0605e9;

    public static final int px1503 = 0x7f0605ea;

    public static final int px1504 = 0x7f0605eb;

    public static final int px1505 = 0x7f0605ec;

    public static final int px1506 = 0x7f0605ed;

    public static final int px1507 = 0x7f0605ee;

    public static final int px1508 = 0x7f0605ef;

    public static final int px1509 = 0x7f0605f0;

    public static final int px151 = 0x7f0600a2;

    public static final int px1510 = 0x7f0605f1;

    public static final int px1511 = 0x7f0605f2;

    public static final int px1512 = 0x7f0605f3;

    public static final int px1513 = 0x7f0605f4;

    public static final int px1514 = 0x7f0605f5;

    public static final int px1515 = 0x7f0605f6;

    public static final int px1516 = 0x7f0605f7;

    public static final int px1517 = 0x7f0605f8;

    public static final int px1518 = 0x7f0605f9;

    public static final int px1519 = 0x7f0605fa;

    public static final int px152 = 0x7f0600a3;

    public static final int px1520 = 0x7f0605fb;

    public static final int px1521 = 0x7f0605fc;

    public static final int px1522 = 0x7f0605fd;

    public static final int px1523 = 0x7f0605fe;

    public static final int px1524 = 0x7f0605ff;

    public static final int px1525 = 0x7f060600;

    public static final int px1526 = 0x7f060601;

    public static final int px1527 = 0x7f060602;

    public static final int px1528 = 0x7f060603;

    public static final int px1529 = 0x7f060604;

    public static final int px153 = 0x7f0600a4;

    public static final int px1530 = 0x7f060605;

    public static final int px1531 = 0x7f060606;

    public static final int px1532 = 0x7f060607;

    public static final int px1533 = 0x7f060608;

    public static final int px1534 = 0x7f060609;

    public static final int px1535 = 0x7f06060a;

    public static final int px1536 = 0x7f06060b;

    public static final int px1537 = 0x7f06060c;

    public static final int px1538 = 0x7f06060d;

    public static final int px1539 = 0x7f06060e;

    public static final int px154 = 0x7f0600a5;

    public static final int px1540 = 0x7f06060f;

    public static final int px1541 = 0x7f060610;

    public static final int px1542 = 0x7f060611;

    public static final int px1543 = 0x7f060612;

    public static final int px1544 = 0x7f060613;

    public static final int px1545 = 0x7f060614;

    public static final int px1546 = 0x7f060615;

    public static final int px1547 = 0x7f060616;

    public static final int px1548 = 0x7f060617;

    public static final int px1549 = 0x7f060618;

    public static final int px155 = 0x7f0600a6;

    public static final int px1550 = 0x7f060619;

    public static final int px1551 = 0x7f06061a;

    public static final int px1552 = 0x7f06061b;

    public static final int px1553 = 0x7f06061c;

    public static final int px1554 = 0x7f06061d;

    public static final int px1555 = 0x7f06061e;

    public static final int px1556 = 0x7f06061f;

    public static final int px1557 = 0x7f060620;

    public static final int px1558 = 0x7f060621;

    public static final int px1559 = 0x7f060622;

    public static final int px156 = 0x7f0600a7;

    public static final int px1560 = 0x7f060623;

    public static final int px1561 = 0x7f060624;

    public static final int px1562 = 0x7f060625;

    public static final int px1563 = 0x7f060626;

    public static final int px1564 = 0x7f060627;

    public static final int px1565 = 0x7f060628;

    public static final int px1566 = 0x7f060629;

    public static final int px1567 = 0x7f06062a;

    public static final int px1568 = 0x7f06062b;

    public static final int px1569 = 0x7f06062c;

    public static final int px157 = 0x7f0600a8;

    public static final int px1570 = 0x7f06062d;

    public static final int px1571 = 0x7f06062e;

    public static final int px1572 = 0x7f06062f;

    public static final int px1573 = 0x7f060630;

    public static final int px1574 = 0x7f060631;

    public static final int px1575 = 0x7f060632;

    public static final int px1576 = 0x7f060633;

    public static final int px1577 = 0x7f060634;

    public static final int px1578 = 0x7f060635;

    public static final int px1579 = 0x7f060636;

    public static final int px158 = 0x7f0600a9;

    public static final int px1580 = 0x7f060637;

    public static final int px1581 = 0x7f060638;

    public static final int px1582 = 0x7f060639;

    public static final int px1583 = 0x7f06063a;

    public static final int px1584 = 0x7f06063b;

    public static final int px1585 = 0x7f06063c;

    public static final int px1586 = 0x7f06063d;

    public static final int px1587 = 0x7f06063e;

    public static final int px1588 = 0x7f06063f;

    public static final int px1589 = 0x7f060640;

    public static final int px159 = 0x7f0600aa;

    public static final int px1590 = 0x7f060641;

    public static final int px1591 = 0x7f060642;

    public static final int px1592 = 0x7f060643;

    public static final int px1593 = 0x7f060644;

    public static final int px1594 = 0x7f060645;

    public static final int px1595 = 0x7f060646;

    public static final int px1596 = 0x7f060647;

    public static final int px1597 = 0x7f060648;

    public static final int px1598 = 0x7f060649;

    public static final int px1599 = 0x7f06064a;

    public static final int px16 = 0x7f06001b;

    public static final int px160 = 0x7f0600ab;

    public static final int px1600 = 0x7f06064b;

    public static final int px1601 = 0x7f06064c;

    public static final int px1602 = 0x7f06064d;

    public static final int px1603 = 0x7f06064e;

    public static final int px1604 = 0x7f06064f;

    public static final int px1605 = 0x7f060650;

    public static final int px1606 = 0x7f060651;

    public static final int px1607 = 0x7f060652;

    public static final int px1608 = 0x7f060653;

    public static final int px1609 = 0x7f060654;

    public static final int px161 = 0x7f0600ac;

    public static final int px1610 = 0x7f060655;

    public static final int px1611 = 0x7f060656;

    public static final int px1612 = 0x7f060657;

    public static final int px1613 = 0x7f060658;

    public static final int px1614 = 0x7f060659;

    public static final int px1615 = 0x7f06065a;

    public static final int px1616 = 0x7f06065b;

    public static final int px1617 = 0x7f06065c;

    public static final int px1618 = 0x7f06065d;

    public static final int px1619 = 0x7f06065e;

    public static final int px162 = 0x7f0600ad;

    public static final int px1620 = 0x7f06065f;

    public static final int px1621 = 0x7f060660;

    public static final int px1622 = 0x7f060661;

    public static final int px1623 = 0x7f060662;

    public static final int px1624 = 0x7f060663;

    public static final int px1625 = 0x7f060664;

    public static final int px1626 = 0x7f060665;

    public static final int px1627 = 0x7f060666;

    public static final int px1628 = 0x7f060667;

    public static final int px1629 = 0x7f060668;

    public static final int px163 = 0x7f0600ae;

    public static final int px1630 = 0x7f060669;

    public static final int px1631 = 0x7f06066a;

    public static final int px1632 = 0x7f06066b;

    public static final int px1633 = 0x7f06066c;

    public static final int px1634 = 0x7f06066d;

    public static final int px1635 = 0x7f06066e;

    public static final int px1636 = 0x7f06066f;

    public static final int px1637 = 0x7f060670;

    public static final int px1638 = 0x7f060671;

    public static final int px1639 = 0x7f060672;

    public static final int px164 = 0x7f0600af;

    public static final int px1640 = 0x7f060673;

    public static final int px1641 = 0x7f060674;

    public static final int px1642 = 0x7f060675;

    public static final int px1643 = 0x7f060676;

    public static final int px1644 = 0x7f060677;

    public static final int px1645 = 0x7f060678;

    public static final int px1646 = 0x7f060679;

    public static final int px1647 = 0x7f06067a;

    public static final int px1648 = 0x7f06067b;

    public static final int px1649 = 0x7f06067c;

    public static final int px165 = 0x7f0600b0;

    public static final int px1650 = 0x7f06067d;

    public static final int px1651 = 0x7f06067e;

    public static final int px1652 = 0x7f06067f;

    public static final int px1653 = 0x7f060680;

    public static final int px1654 = 0x7f060681;

    public static final int px1655 = 0x7f060682;

    public static final int px1656 = 0x7f060683;

    public static final int px1657 = 0x7f060684;

    public static final int px1658 = 0x7f060685;

    public static final int px1659 = 0x7f060686;

    public static final int px166 = 0x7f0600b1;

    public static final int px1660 = 0x7f060687;

    public static final int px1661 = 0x7f060688;

    public static final int px1662 = 0x7f060689;

    public static final int px1663 = 0x7f06068a;

    public static final int px1664 = 0x7f06068b;

    public static final int px1665 = 0x7f06068c;

    public static final int px1666 = 0x7f06068d;

    public static final int px1667 = 0x7f06068e;

    public static final int px1668 = 0x7f06068f;

    public static final int px1669 = 0x7f060690;

    public static final int px167 = 0x7f0600b2;

    public static final int px1670 = 0x7f060691;

    public static final int px1671 = 0x7f060692;

    public static final int px1672 = 0x7f060693;

    public static final int px1673 = 0x7f060694;

    public static final int px1674 = 0x7f060695;

    public static final int px1675 = 0x7f060696;

    public static final int px1676 = 0x7f060697;

    public static final int px1677 = 0x7f060698;

    public static final int px1678 = 0x7f060699;

    public static final int px1679 = 0x7f06069a;

    public static final int px168 = 0x7f0600b3;

    public static final int px1680 = 0x7f06069b;

    public static final int px1681 = 0x7f06069c;

    public static final int px1682 = 0x7f06069d;

    public static final int px1683 = 0x7f06069e;

    public static final int px1684 = 0x7f06069f;

    public static final int px1685 = 0x7f0606a0;

    public static final int px1686 = 0x7f0606a1;

    public static final int px1687 = 0x7f0606a2;

    public static final int px1688 = 0x7f0606a3;

    public static final int px1689 = 0x7f0606a4;

    public static final int px169 = 0x7f0600b4;

    public static final int px1690 = 0x7f0606a5;

    public static final int px1691 = 0x7f0606a6;

    public static final int px1692 = 0x7f0606a7;

    public static final int px1693 = 0x7f0606a8;

    public static final int px1694 = 0x7f0606a9;

    public static final int px1695 = 0x7f0606aa;

    public static final int px1696 = 0x7f0606ab;

    public static final int px1697 = 0x7f0606ac;

    public static final int px1698 = 0x7f0606ad;

    public static final int px1699 = 0x7f0606ae;

    public static final int px17 = 0x7f06001c;

    public static final int px170 = 0x7f0600b5;

    public static final int px1700 = 0x7f0606af;

    public static final int px1701 = 0x7f0606b0;

    public static final int px1702 = 0x7f0606b1;

    public static final int px1703 = 0x7f0606b2;

    public static final int px1704 = 0x7f0606b3;

    public static final int px1705 = 0x7f0606b4;

    public static final int px1706 = 0x7f0606b5;

    public static final int px1707 = 0x7f0606b6;

    public static final int px1708 = 0x7f0606b7;

    public static final int px1709 = 0x7f0606b8;

    public static final int px171 = 0x7f0600b6;

    public static final int px1710 = 0x7f0606b9;

    public static final int px1711 = 0x7f0606ba;

    public static final int px1712 = 0x7f0606bb;

    public static final int px1713 = 0x7f0606bc;

    public static final int px1714 = 0x7f0606bd;

    public static final int px1715 = 0x7f0606be;

    public static final int px1716 = 0x7f0606bf;

    public static final int px1717 = 0x7f0606c0;

    public static final int px1718 = 0x7f0606c1;

    public static final int px1719 = 0x7f0606c2;

    public static final int px172 = 0x7f0600b7;

    public static final int px1720 = 0x7f0606c3;

    public static final int px1721 = 0x7f0606c4;

    public static final int px1722 = 0x7f0606c5;

    public static final int px1723 = 0x7f0606c6;

    public static final int px1724 = 0x7f0606c7;

    public static final int px1725 = 0x7f0606c8;

    public static final int px1726 = 0x7f0606c9;

    public static final int px1727 = 0x7f0606ca;

    public static final int px1728 = 0x7f0606cb;

    public static final int px1729 = 0x7f0606cc;

    public static final int px173 = 0x7f0600b8;

    public static final int px1730 = 0x7f0606cd;

    public static final int px1731 = 0x7f0606ce;

    public static final int px1732 = 0x7f0606cf;

    public static final int px1733 = 0x7f0606d0;

    public static final int px1734 = 0x7f0606d1;

    public static final int px1735 = 0x7f0606d2;

    public static final int px1736 = 0x7f0606d3;

    public static final int px1737 = 0x7f0606d4;

    public static final int px1738 = 0x7f0606d5;

    public static final int px1739 = 0x7f0606d6;

    public static final int px174 = 0x7f0600b9;

    public static final int px1740 = 0x7f0606d7;

    public static final int px1741 = 0x7f0606d8;

    public static final int px1742 = 0x7f0606d9;

    public static final int px1743 = 0x7f0606da;

    public static final int px1744 = 0x7f0606db;

    public static final int px1745 = 0x7f0606dc;

    public static final int px1746 = 0x7f0606dd;

    public static final int px1747 = 0x7f0606de;

    public static final int px1748 = 0x7f0606df;

    public static final int px1749 = 0x7f0606e0;

    public static final int px175 = 0x7f0600ba;

    public static final int px1750 = 0x7f0606e1;

    public static final int px1751 = 0x7f0606e2;

    public static final int px1752 = 0x7f0606e3;

    public static final int px1753 = 0x7f0606e4;

    public static final int px1754 = 0x7f0606e5;

    public static final int px1755 = 0x7f0606e6;

    public static final int px1756 = 0x7f0606e7;

    public static final int px1757 = 0x7f0606e8;

    public static final int px1758 = 0x7f0606e9;

    public static final int px1759 = 0x7f0606ea;

    public static final int px176 = 0x7f0600bb;

    public static final int px1760 = 0x7f0606eb;

    public static final int px1761 = 0x7f0606ec;

    public static final int px1762 = 0x7f0606ed;

    public static final int px1763 = 0x7f0606ee;

    public static final int px1764 = 0x7f0606ef;

    public static final int px1765 = 0x7f0606f0;

    public static final int px1766 = 0x7f0606f1;

    public static final int px1767 = 0x7f0606f2;

    public static final int px1768 = 0x7f0606f3;

    public static final int px1769 = 0x7f0606f4;

    public static final int px177 = 0x7f0600bc;

    public static final int px1770 = 0x7f0606f5;

    public static final int px1771 = 0x7f0606f6;

    public static final int px1772 = 0x7f0606f7;

    public static final int px1773 = 0x7f0606f8;

    public static final int px1774 = 0x7f0606f9;

    public static final int px1775 = 0x7f0606fa;

    public static final int px1776 = 0x7f0606fb;

    public static final int px1777 = 0x7f0606fc;

    public static final int px1778 = 0x7f0606fd;

    public static final int px1779 = 0x7f0606fe;

    public static final int px178 = 0x7f0600bd;

    public static final int px1780 = 0x7f0606ff;

    public static final int px1781 = 0x7f060700;

    public static final int px1782 = 0x7f060701;

    public static final int px1783 = 0x7f060702;

    public static final int px1784 = 0x7f060703;

    public static final int px1785 = 0x7f060704;

    public static final int px1786 = 0x7f060705;

    public static final int px1787 = 0x7f060706;

    public static final int px1788 = 0x7f060707;

    public static final int px1789 = 0x7f060708;

    public static final int px179 = 0x7f0600be;

    public static final int px1790 = 0x7f060709;

    public static final int px1791 = 0x7f06070a;

    public static final int px1792 = 0x7f06070b;

    public static final int px1793 = 0x7f06070c;

    public static final int px1794 = 0x7f06070d;

    public static final int px1795 = 0x7f06070e;

    public static final int px1796 = 0x7f06070f;

    public static final int px1797 = 0x7f060710;

    public static final int px1798 = 0x7f060711;

    public static final int px1799 = 0x7f060712;

    public static final int px18 = 0x7f06001d;

    public static final int px180 = 0x7f0600bf;

    public static final int px1800 = 0x7f060713;

    public static final int px1801 = 0x7f060714;

    public static final int px1802 = 0x7f060715;

    public static final int px1803 = 0x7f060716;

    public static final int px1804 = 0x7f060717;

    public static final int px1805 = 0x7f060718;

    public static final int px1806 = 0x7f060719;

    public static final int px1807 = 0x7f06071a;

    public static final int px1808 = 0x7f06071b;

    public static final int px1809 = 0x7f06071c;

    public static final int px181 = 0x7f0600c0;

    public static final int px1810 = 0x7f06071d;

    public static final int px1811 = 0x7f06071e;

    public static final int px1812 = 0x7f06071f;

    public static final int px1813 = 0x7f060720;

    public static final int px1814 = 0x7f060721;

    public static final int px1815 = 0x7f060722;

    public static final int px1816 = 0x7f060723;

    public static final int px1817 = 0x7f060724;

    public static final int px1818 = 0x7f060725;

    public static final int px1819 = 0x7f060726;

    public static final int px182 = 0x7f0600c1;

    public static final int px1820 = 0x7f060727;

    public static final int px1821 = 0x7f060728;

    public static final int px1822 = 0x7f060729;

    public static final int px1823 = 0x7f06072a;

    public static final int px1824 = 0x7f06072b;

    public static final int px1825 = 0x7f06072c;

    public static final int px1826 = 0x7f06072d;

    public static final int px1827 = 0x7f06072e;

    public static final int px1828 = 0x7f06072f;

    public static final int px1829 = 0x7f060730;

    public static final int px183 = 0x7f0600c2;

    public static final int px1830 = 0x7f060731;

    public static final int px1831 = 0x7f060732;

    public static final int px1832 = 0x7f060733;

    public static final int px1833 = 0x7f060734;

    public static final int px1834 = 0x7f060735;

    public static final int px1835 = 0x7f060736;

    public static final int px1836 = 0x7f060737;

    public static final int px1837 = 0x7f060738;

    public static final int px1838 = 0x7f060739;

    public static final int px1839 = 0x7f06073a;

    public static final int px184 = 0x7f0600c3;

    public static final int px1840 = 0x7f06073b;

    public static final int px1841 = 0x7f06073c;

    public static final int px1842 = 0x7f06073d;

    public static final int px1843 = 0x7f06073e;

    public static final int px1844 = 0x7f06073f;

    public static final int px1845 = 0x7f060740;

    public static final int px1846 = 0x7f060741;

    public static final int px1847 = 0x7f060742;

    public static final int px1848 = 0x7f060743;

    public static final int px1849 = 0x7f060744;

    public static final int px185 = 0x7f0600c4;

    public static final int px1850 = 0x7f060745;

    public static final int px1851 = 0x7f060746;

    public static final int px1852 = 0x7f060747;

    public static final int px1853 = 0x7f060748;

    public static final int px1854 = 0x7f060749;

    public static final int px1855 = 0x7f06074a;

    public static final int px1856 = 0x7f06074b;

    public static final int px1857 = 0x7f06074c;

    public static final int px1858 = 0x7f06074d;

    public static final int px1859 = 0x7f06074e;

    public static final int px186 = 0x7f0600c5;

    public static final int px1860 = 0x7f06074f;

    public static final int px1861 = 0x7f060750;

    public static final int px1862 = 0x7f060751;

    public static final int px1863 = 0x7f060752;

    public static final int px1864 = 0x7f060753;

    public static final int px1865 = 0x7f060754;

    public static final int px1866 = 0x7f060755;

    public static final int px1867 = 0x7f060756;

    public static final int px1868 = 0x7f060757;

    public static final int px1869 = 0x7f060758;

    public static final int px187 = 0x7f0600c6;

    public static final int px1870 = 0x7f060759;

    public static final int px1871 = 0x7f06075a;

    public static final int px1872 = 0x7f06075b;

    public static final int px1873 = 0x7f06075c;

    public static final int px1874 = 0x7f06075d;

    public static final int px1875 = 0x7f06075e;

    public static final int px1876 = 0x7f06075f;

    public static final int px1877 = 0x7f060760;

    public static final int px1878 = 0x7f060761;

    public static final int px1879 = 0x7f060762;

    public static final int px188 = 0x7f0600c7;

    public static final int px1880 = 0x7f060763;

    public static final int px1881 = 0x7f060764;

    public static final int px1882 = 0x7f060765;

    public static final int px1883 = 0x7f060766;

    public static final int px1884 = 0x7f060767;

    public static final int px1885 = 0x7f060768;

    public static final int px1886 = 0x7f060769;

    public static final int px1887 = 0x7f06076a;

    public static final int px1888 = 0x7f06076b;

    public static final int px1889 = 0x7f06076c;

    public static final int px189 = 0x7f0600c8;

    public static final int px1890 = 0x7f06076d;

    public static final int px1891 = 0x7f06076e;

    public static final int px1892 = 0x7f06076f;

    public static final int px1893 = 0x7f060770;

    public static final int px1894 = 0x7f060771;

    public static final int px1895 = 0x7f060772;

    public static final int px1896 = 0x7f060773;

    public static final int px1897 = 0x7f060774;

    public static final int px1898 = 0x7f060775;

    public static final int px1899 = 0x7f060776;

    public static final int px19 = 0x7f06001e;

    public static final int px190 = 0x7f0600c9;

    public static final int px1900 = 0x7f060777;

    public static final int px1901 = 0x7f060778;

    public static final int px1902 = 0x7f060779;

    public static final int px1903 = 0x7f06077a;

    public static final int px1904 = 0x7f06077b;

    public static final int px1905 = 0x7f06077c;

    public static final int px1906 = 0x7f06077d;

    public static final int px1907 = 0x7f06077e;
  }
}
